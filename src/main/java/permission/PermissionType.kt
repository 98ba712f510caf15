/*
 * Pairs each kind with the name used in permission checks; NOTIFICATION gives its permission as a
 * literal string.
 */
package permission

import android.Manifest

/** The runtime permissions the screens ask for, each with its manifest name. */
enum class PermissionType(val permission: String) {
    CAMERA(Manifest.permission.CAMERA),
    AUDIO(Manifest.permission.RECORD_AUDIO),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    NOTIFICATION("android.permission.POST_NOTIFICATIONS")
}
