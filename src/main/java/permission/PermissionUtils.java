/*
 * storagePermissions is chosen once, when the class loads, from the running platform level; the
 * class only holds constants.
 */
package permission;

import android.Manifest;
import android.os.Build;

/**
 * Runtime permissions the collage asks for before it reads photos.
 */
public final class PermissionUtils {
    /** Read access to the device's photos: media images from Android 13, storage before. */
    public static final String[] storagePermissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionUtils() {
    }
}
