/*
 * Renders the template preview container to a bitmap and saves it as a PNG under the base image
 * directory, optionally inside a date-based or custom subfolder taken from preferences. The file
 * name is built by ImageFileUtils from the preferred name order, after the shared sequence counter
 * is incremented. After the write, the path goes to the media scanner and a ScanMediaCoroutine is
 * constructed on the main dispatcher.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.TemplateSettingsActivity
import imaging.ImageFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import ui.SnackbarHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun saveBitmapCoroutine(
    activity: TemplateSettingsActivity,
) {
    val captureView = activity.binding.container
    val scale = 5f
    val bitmap = ImageFileUtils.captureViewBitmap(captureView, scale)

    val pref = activity.sharedPref
    var imageDirectory = ImageFileUtils.baseDirectory

    val customFolder = pref.fileFolder
    if (customFolder != null) {
        val nowMillis = System.currentTimeMillis()
        val date = Date(nowMillis)
        // Locale.ENGLISH keeps the month abbreviation, such as Mar, the same whatever the device
        // language, so folder names stay consistent.
        val yearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
        val monthFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
        val dayFormat = SimpleDateFormat("dd", Locale.ENGLISH)

        val year = yearFormat.format(date)
        val month = monthFormat.format(date)
        val day = dayFormat.format(date)

        // The preference value is compared with string resources. With year Y, month M and day D,
        // the year option gives one folder Y-M-D, the nested option gives three levels Y/M/D, and
        // any other value is used directly as the subfolder name.
        when (customFolder) {
            activity.resources.getString(R.string.yearfolder) -> {
                imageDirectory = File(imageDirectory, "$year-$month-$day")
            }
            activity.resources.getString(R.string.nestedfolder) -> {
                imageDirectory = File(imageDirectory, "$year${File.separator}$month${File.separator}$day")
            }
            else -> {
                imageDirectory = File(imageDirectory, customFolder)
            }
        }
    }

    // mkdirs also creates the nested year, month and day levels; its result is not checked, so a
    // failure shows up as an IOException when the stream is opened.
    if (!imageDirectory.exists()) {
        imageDirectory.mkdirs()
    }

    // The counter is global and advances on every save, including saves whose write later fails.
    ImageFileUtils.sequenceNumber++
    val fileName = ImageFileUtils.buildFileName(ImageFileUtils.getFileNameOrder(pref), pref) + ".png"
    val imageFile = File(imageDirectory, fileName)

    // On IOException the error is logged and shown in a snackbar, but execution still continues to
    // the media scan and the main-thread follow-up.
    try {
        val outputStream = FileOutputStream(imageFile)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.close()
        Timber.tag(ImageFileUtils.TAG)
        Timber.d("saveBitmapToFile: ${activity.getString(R.string.save_success)}")
    } catch (ex: IOException) {
        Timber.tag(ImageFileUtils.TAG)
        Timber.d("saveBitmapToFile: ${activity.getString(R.string.save_error)}")
        val errorMessage = activity.getString(R.string.save_error)
        SnackbarHelper.showBottomMessage(activity, errorMessage)
        Timber.tag("TAG22")
        Timber.d("saveBitmapToFile: %s", ex.message)
        ex.printStackTrace()
    }

    val filePath = imageFile.absolutePath
    ImageFileUtils.scanMediaFile(activity, filePath)

    // The follow-up work runs on the main thread
    withContext(Dispatchers.Main) {
        ScanMediaCoroutine(activity)
    }
}
