/*
 * Every check comes down to ContextCompat.checkSelfPermission on the screen's activity, combined
 * per feature and depending on the platform level. hasPermissions and isAllGranted build on the
 * single checks. getMediaPermissions lists exactly what isMediaGranted tests, so granting that
 * list makes isMediaGranted true.
 */
package permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import permission.PermissionType

/**
 * Tells which runtime permissions a screen holds. The camera needs the camera and location; the
 * gallery and saving need media (read images/video from 33, storage before that).
 */
class PermissionManager(private val activity: Activity) {

    private fun granted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Other types, and notifications from level 33 on, go to the platform check.
     */
    fun isGranted(type: PermissionType): Boolean =
        // Notifications need no runtime grant before Android 13.
        if (type == PermissionType.NOTIFICATION && Build.VERSION.SDK_INT < 33) true else granted(type.permission)

    fun isLocationGranted(): Boolean =
        granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION)

    fun isMediaGranted(): Boolean = if (Build.VERSION.SDK_INT >= 33) {
        // From level 33 both are required; for example, images granted with video denied gives
        // false.
        granted(Manifest.permission.READ_MEDIA_IMAGES) && granted(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        granted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Writing to shared storage needs a grant only before Android 10. */
    fun hasStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= 29 || granted(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** What the camera screen needs to work: camera and location. */
    fun hasPermissions(): Boolean = isGranted(PermissionType.CAMERA) && isLocationGranted()

    /**
     * Camera, location and media together; any one missing gives false.
     */
    fun isAllGranted(): Boolean = hasPermissions() && isMediaGranted()

    companion object {
        /** The media permissions to ask for on this platform level. */
        @JvmStatic
        fun getMediaPermissions(): Array<String> = if (Build.VERSION.SDK_INT >= 33) {
            // Matches the two checks isMediaGranted makes at the same level.
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
