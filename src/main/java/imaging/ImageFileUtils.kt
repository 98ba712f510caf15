package imaging

import android.os.Environment
import java.io.File

/** Where the app's photos and videos are saved: its own folder in the shared DCIM directory. */
object ImageFileUtils {

    private const val FOLDER_NAME = "Location Stamp Camera"

    /** DCIM/<app folder>; read anew on each call, so it follows the mounted external storage. */
    @JvmStatic
    val baseDirectory: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), FOLDER_NAME)

    /** The current short address and plus code, for the file-name parts that show them. */
    var shortAddressKey: String = ""
    var plusCodeKey: String = ""
}
