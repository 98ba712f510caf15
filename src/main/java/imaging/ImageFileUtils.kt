/*
 * saveImage draws the stamp view onto a mutable copy of the picture. saveToGallery then picks the
 * folder through saveDirectory, raises sequenceNumber, names the file with buildFileName, writes
 * it, and returns the path that scanMediaFile and addMetadataToImage take. buildFileName reads
 * shortAddressKey, plusCodeKey and dateTimeKey as shared state, so they must be current before a
 * save.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.exifinterface.media.ExifInterface
import app.log.LogHolder
import app.ui.support.ValueFactory
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import settings.SettingItem
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Where and how the app's photos and videos are saved: the folder, the file name built from the
 * user's ordered name parts, the stamp merged into the picture, the EXIF tags and the media scan.
 */
object ImageFileUtils {

    /**
     * This is the subfolder of DCIM; changing it sends new files to another folder.
     */
    private const val FOLDER_NAME = "Location Stamp Camera"

    const val TAG = "ImageFileUtils"

    /** DCIM/<app folder>; read anew on each call, so it follows the mounted external storage. */
    @JvmStatic
    val baseDirectory: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), FOLDER_NAME)

    /** The current short address and plus code, for the file-name parts that show them. */
    var shortAddressKey: String = ""
    /**
     * An empty value drops this part from the name, since buildFileName skips empty parts.
     */
    var plusCodeKey: String = ""

    /** The stamp's current "date_time" text (formats as the user chose), for the file-name part. */
    var dateTimeKey: String = ""

    /**
     * Counts the files made while the app runs; callers raise it before building a name, so the
     * first file is number 1. The stamp shows the same number.
     */
    @JvmField
    @Volatile
    var sequenceNumber: Int = 0

    /** The file-name parts in the user's order; the default order until the user changes it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getFileNameOrder(pref: SharedPref): ArrayList<SettingItem> =
        ArrayList(pref.settingsOrder.ifEmpty { ValueFactory(16).invoke() as List<SettingItem> })

    /**
     * Joins the non-empty parts switched on (isChecked), in order, with "_" (ids as in the default
     * order: 0 date and time, 1 sequence number, 2 custom name, 3 plus code, 4 latitude/longitude,
     * 5 short address, 6 time zone, 7 note). Characters that file systems refuse become "-". Never
     * empty.
     */
    @JvmStatic
    fun buildFileName(order: List<SettingItem>, pref: SharedPref): String {
        // For example, with only the sequence number 7 and the custom name "Trip:1" switched on,
        // the parts are "7" and "Trip:1". They are joined to "7_Trip:1", which is cleaned to
        // "7_Trip-1".
        val parts = order.filter { it.isChecked }.map { item ->
            when (item.id) {
                // A blank dateTimeKey falls back to the current local time as yyyyMMdd_HHmmss.
                0 -> dateTimeKey.ifBlank { SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date()) }
                1 -> sequenceNumber.toString()
                2 -> pref.fileCustomName.orEmpty()
                3 -> plusCodeKey
                // Locale.ENGLISH keeps a dot as the decimal mark, so the comma only separates the
                // two values. For example, 12.345678 and -1.5 give "12.3457,-1.5000".
                4 -> String.format(Locale.ENGLISH, "%.4f,%.4f", pref.latitude, pref.longitude)
                5 -> shortAddressKey
                // This is the default zone's short, non-daylight name; a name such as GMT+05:30
                // comes out of the replacement below as GMT+05-30.
                6 -> TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH)
                7 -> pref.customNote.orEmpty()
                else -> ""
            }.trim()
        }.filter { it.isNotEmpty() }
        // The replacement runs after joining, on each backslash, slash, colon, star, question
        // mark, quote, angle bracket, bar, newline, return or tab, so the "_" separators are kept.
        val name = parts.joinToString("_").replace(Regex("[\\\\/:*?\"<>|\\n\\r\\t]"), "-")
        // When every part is off or empty, the name is IMG_ followed by the current milliseconds.
        return name.ifEmpty { "IMG_" + System.currentTimeMillis() }
    }

    /** Draws the view as it is laid out into a new bitmap, scale times its size. */
    @JvmStatic
    fun captureViewBitmap(view: View, scale: Float): Bitmap {
        // Each side is at least 1 because Bitmap.createBitmap refuses a zero size. For example, a
        // 360x100 view at scale 3 gives a 1080x300 bitmap.
        val width = (view.width * scale).toInt().coerceAtLeast(1)
        val height = (view.height * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas lets the view draw at its laid-out size and still fill the larger
        // bitmap.
        canvas.scale(scale, scale)
        view.draw(canvas)
        return bitmap
    }

    /**
     * The picture with the stamp merged in: the stamp view is drawn across the picture's full
     * width, at the bottom, or at the top when the template is set to the top. A stamp that is not
     * laid out (no size) leaves the picture as it is. The source bitmap is not changed.
     */
    @JvmStatic
    fun saveImage(source: Bitmap, stamp: View, pref: SharedPref): Bitmap {
        // Canvas needs a mutable bitmap, hence the ARGB_8888 copy.
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        if (stamp.width <= 0 || stamp.height <= 0) return result
        // For example, a 3000x4000 picture and a 1000x200 stamp give scale 3 and a stamp 600
        // pixels high, which starts at y 3400 when placed at the bottom.
        val scale = result.width.toFloat() / stamp.width
        val stampHeight = stamp.height * scale
        val canvas = Canvas(result)
        // Translating before scaling keeps the offset in picture pixels; after the scale it would
        // be multiplied by scale.
        canvas.translate(0f, if (pref.isTemplateTop) 0f else result.height - stampHeight)
        canvas.scale(scale, scale)
        stamp.draw(canvas)
        return result
    }

    /**
     * The folder for new files: the base directory, or under it the folder the user picked (a
     * date folder, flat or nested, is made from today's date).
     */
    @JvmStatic
    fun saveDirectory(context: Context, pref: SharedPref): File {
        val base = baseDirectory
        val folder = pref.fileFolder ?: return base
        val date = Date()
        // English patterns keep folder names the same in every locale. The flat folder is
        // year-month-day, with the month as a three-letter English name; the nested one puts day
        // under month under year.
        val year = SimpleDateFormat("yyyy", Locale.ENGLISH).format(date)
        val month = SimpleDateFormat("MMM", Locale.ENGLISH).format(date)
        val day = SimpleDateFormat("dd", Locale.ENGLISH).format(date)
        return when (folder) {
            // These branches match only when fileFolder holds exactly the text of these strings in
            // the current language; any other text becomes a subfolder name.
            context.getString(R.string.yearfolder) -> File(base, "$year-$month-$day")
            context.getString(R.string.nestedfolder) -> File(base, "$year${File.separator}$month${File.separator}$day")
            else -> File(base, folder)
        }
    }

    /**
     * Writes the picture into the save folder under a new name (PNG when the image type is 0,
     * else JPEG) and returns its absolute path.
     */
    @JvmStatic
    fun saveToGallery(bitmap: Bitmap, context: Context, pref: SharedPref): String {
        val directory = saveDirectory(context, pref)
        // mkdirs also makes any missing parent folders; a folder that already exists is left as it
        // is.
        if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Can't create $directory")
        // The number is raised before the name is built, so the first save is number 1.
        sequenceNumber++
        val png = pref.imageType == 0
        val name = buildFileName(getFileNameOrder(pref), pref)
        val extension = if (png) ".png" else ".jpg"
        var file = File(directory, name + extension)
        var copy = 1
        // A name already in use gets a counter: name.jpg, then name_1.jpg, then name_2.jpg.
        while (file.exists()) file = File(directory, "${name}_${copy++}$extension")
        FileOutputStream(file).use { out ->
            val format = if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // PNG is lossless and ignores the quality value; JPEG is written at quality 95.
            if (!bitmap.compress(format, if (png) 100 else 95, out)) throw IOException("Can't encode $file")
        }
        LogHolder.tag(TAG).debug("saved ${file.absolutePath}")
        return file.absolutePath
    }

    /** Tells the media store about a new file so galleries show it. */
    @JvmStatic
    fun scanMediaFile(context: Context, path: String) {
        // The scan runs asynchronously with the application context and no callback, so nothing is
        // told when it ends.
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null, null)
    }

    /**
     * Writes the EXIF tags the user has switched on: location, date and time, software, artist,
     * copyright, description, user comment, maker and model. Errors are logged, not thrown.
     */
    @JvmStatic
    fun addMetadataToImage(pref: SharedPref, path: String, location: LocationValue?) {
        try {
            val exif = ExifInterface(path)
            // When no location is given, the location tags are skipped even if they are switched
            // on.
            if (pref.isAddLocationExif && location != null) exif.setLatLong(location.latitude, location.longitude)
            if (pref.isAddDateTimeExif) {
                // This is EXIF's own date pattern. Both tags get the time of this call.
                val now = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH).format(Date())
                exif.setAttribute(ExifInterface.TAG_DATETIME, now)
                exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, now)
            }
            if (pref.isAddSoftwareExif) exif.setAttribute(ExifInterface.TAG_SOFTWARE, pref.exifSoftwareInfo)
            if (pref.isAddArtistExif) exif.setAttribute(ExifInterface.TAG_ARTIST, pref.exifArtistInfo)
            if (pref.isAddCopyrightExif) exif.setAttribute(ExifInterface.TAG_COPYRIGHT, pref.exifCopyrightInfo)
            if (pref.isAddImgDisExif) exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, pref.exifImgDisInfo)
            if (pref.isAddUserCommentExif) exif.setAttribute(ExifInterface.TAG_USER_COMMENT, pref.exifUserCommentInfo)
            if (pref.isAddManufactureExif) exif.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER)
            if (pref.isAddDeviceModelExif) exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL)
            // Nothing reaches the file until saveAttributes rewrites it with all the tags at once.
            exif.saveAttributes()
        } catch (e: IOException) {
            LogHolder.tag(TAG).error("EXIF not written to $path: ${e.message}")
        }
    }
}
