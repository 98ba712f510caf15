/*
 * Records a video snapshot from the camera preview into a folder chosen by preference. It forces
 * the camera into video mode and builds the output directory. It then creates a numbered .mp4 name
 * from the shared file-name helpers and starts the snapshot. If no directory or file can be made,
 * it shows a message and returns before recording. After one second it checks that recording is
 * running; if not, it shows an error, waits two more seconds and deletes any file written.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import com.otaliastudios.cameraview.controls.Mode
import imaging.ImageFileUtils
import app.log.LogHolder
import ui.SnackbarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VideoRecorder(private val cameraActivity: CameraActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        record()
    }

    private suspend fun record() {
        val TAG = ImageFileUtils.TAG
        val pref = cameraActivity.prefs

        // Ensure we're in video mode
        if (cameraActivity.binding.cameraView.mode != Mode.VIDEO) {
            LogHolder.logger.tag("TAG")
            LogHolder.logger.debug("Switching to video mode")
            cameraActivity.binding.cameraView.mode = Mode.VIDEO
        }


        // Create output directory
        var mediaStorageDir = ImageFileUtils.baseDirectory
        val fileFolder = pref.fileFolder
        // Without a folder preference, videos go straight into the base directory.
        if (fileFolder != null) {
            val millis = System.currentTimeMillis()
            val date = Date(millis)

            val yearFormat: DateFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
            val monthFormat: DateFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
            val dateFormat: DateFormat = SimpleDateFormat("dd", Locale.ENGLISH)

            val year = yearFormat.format(date)
            val month = monthFormat.format(date)
            val dat = dateFormat.format(date)
            // The year-folder option gives one folder named year-month-day, using a four-digit
            // year, an English short month and a two-digit day. The nested option gives three
            // levels: year, then month, then day. Any other value is used as a folder name as it
            // stands.
            mediaStorageDir = when (fileFolder) {
                cameraActivity.resources.getString(R.string.yearfolder) -> File(
                    mediaStorageDir, "$year-$month-$dat"
                )
                cameraActivity.resources.getString(R.string.nestedfolder) -> File(
                    mediaStorageDir, "$year${File.separator}$month${File.separator}$dat"
                )
                else -> File(mediaStorageDir, fileFolder)
            }
        }

        // mkdirs also creates every missing parent folder, which the nested layout needs.
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdirs()

        // Create media file for video
        var mediaFile: File?
        try {
            if (mediaStorageDir.exists()) {
                // The shared counter is raised before the name is built and stays raised even if
                // recording later fails.
                ImageFileUtils.sequenceNumber++
                val fileNameOrder = ImageFileUtils.getFileNameOrder(pref)
                val fileName = ImageFileUtils.buildFileName(fileNameOrder, pref)
                mediaFile = File(mediaStorageDir, "$fileName.mp4")
                val filePath = mediaFile.absolutePath
                LogHolder.logger.tag(TAG)
                LogHolder.logger.debug("File created: $filePath")
            } else {
                LogHolder.logger.tag(TAG)
                LogHolder.logger.error("Error creating directory: %s", mediaStorageDir.absolutePath)
                mediaFile = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogHolder.logger.tag(TAG)
            LogHolder.logger.error("Error creating media file: %s", e.message)
            mediaFile = null
        }

        // Double-check video mode before starting recording
        if (cameraActivity.binding.cameraView.mode != Mode.VIDEO || mediaFile == null) {
            // This is reached either when the mode change did not take or when no file could be
            // made, and both cases show the same message.
            LogHolder.logger.tag("TAG")
            LogHolder.logger.error("Failed to switch to video mode")
            SnackbarHelper.showBottomMessage(cameraActivity, "Failed to switch to video mode")
            return
        }

        // Start video recording
        LogHolder.logger.tag("TAG")
        LogHolder.logger.debug("Taking video...")
        cameraActivity.binding.cameraView.takeVideoSnapshot(mediaFile)

        // Waits one second so the camera can start before isTakingVideo is read.
        delay(1000L)

        // Check if recording started
        if (!cameraActivity.binding.cameraView.isTakingVideo) {
            // Reached when the camera is still not recording one second after the snapshot was
            // requested.
            LogHolder.logger.tag("TAG")
            LogHolder.logger.error("Error starting video recording")
            val errorMessage = cameraActivity.getString(R.string.video_recording_start_error)
            SnackbarHelper.showBottomMessage(cameraActivity, errorMessage)
            // After two more seconds, any file already written for the failed start is removed.
            delay(2000)
            if (mediaFile.exists()) {
                if (!mediaFile.delete()) {
                    LogHolder.logger.tag("TAG")
                    LogHolder.logger.error("Error deleting video file")
                }
            }
        }
    }
}
