/*
 * Handles ad dismissal on the edit screen. Kind 0 closes the activity, and any other kind creates
 * a target photo file and launches the camera on it. The file's content URI is kept on the
 * activity so the result callback can read it back.
 */
package app.ui.callbacks

import listeners.AdShowListener
import androidx.core.content.FileProvider
import imaging.ImageFileUtils
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.MyApplication
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditPhotoFileCallback(
    private val activity: EditActivity,
    private val kind: Int
) : AdShowListener {
    override fun onAdDismissed() {
        when (kind) {
            0 -> activity.finish()

            else -> {
                val pref = activity.sharedPref()
                var baseDir = ImageFileUtils.baseDirectory

                // Without a folder preference, the base directory is used as is. One resource
                // value gives a single year-Mon-dd folder, another gives nested year/Mon/dd
                // folders, and any other value is used as a plain subfolder name.
                pref.fileFolder?.let { folder ->
                    val date = Date(System.currentTimeMillis())
                    val year = SimpleDateFormat("yyyy", Locale.ENGLISH).format(date)
                    val monthAbbr = SimpleDateFormat("MMM", Locale.ENGLISH).format(date)
                    val day = SimpleDateFormat("dd", Locale.ENGLISH).format(date)

                    baseDir = when (folder) {
                        activity.resources.getString(2131886888) -> File(baseDir, "$year-$monthAbbr-$day")
                        activity.resources.getString(2131886173) -> File(baseDir, "$year${File.separator}$monthAbbr${File.separator}$day")
                        else -> File(baseDir, folder)
                    }
                }

                if (!baseDir.exists()) baseDir.mkdirs()

                // The shared counter is raised before the name is built. An imageType of 0 gives
                // .png, and every other value gives .jpg.
                ImageFileUtils.sequenceNumber++
                val extension = if (pref.imageType == 0) ".png" else ".jpg"
                val file = File(baseDir, ImageFileUtils.buildFileName(ImageFileUtils.getFileNameOrder(pref), pref) + extension)

                activity.imageUri = FileProvider.getUriForFile(
                    activity,
                    MyApplication.fileProviderAuthority,
                    file
                )

                activity.takePictureLauncher.launch(activity.imageUri!!)
            }
        }
    }
}
