/*
 * Stands in for the platform media store in Robolectric tests, keeping its rows in an in-memory
 * SQLite table. A test calls install to register it under the media authority, writes files with
 * photo and lists them with addImage. The app's resolver queries, file opens and deletes then all
 * hit that one table. A delete request through call only records the uris, and nothing is removed
 * until the test calls confirmDeleteRequest.
 */
package app.testing

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import androidx.exifinterface.media.ExifInterface
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The phone's media store for tests (Robolectric has none): one table of files answering the
 * queries the app makes, file reads for thumbnails, deletes, and the system's delete-request call,
 * whose confirmation the test plays through confirmDeleteRequest.
 */
class FakeMediaStore : ContentProvider() {

    /**
     * Assigned in onCreate, which install runs, so every other method needs the provider set up
     * first.
     */
    private lateinit var db: SQLiteDatabase

    /** The items the last delete request asked the user about. */
    var requestedDeletes: List<Uri> = emptyList()
        private set

    override fun onCreate(): Boolean {
        // A null path opens an in-memory database, so the table starts empty for each provider
        // instance and is lost with it.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, media_type INTEGER, _display_name TEXT, " +
                "_size INTEGER, mime_type TEXT, date_added INTEGER, width INTEGER, height INTEGER, _data TEXT)"
        )
        return true
    }

    /** Adds an image file to the store, as the system scanner would; returns its content uri. */
    fun addImage(file: File, dateAddedSeconds: Long, width: Int = 64, height: Int = 48): Uri {
        // The row id becomes the returned uri's last segment, which idOf later reads back; the
        // mime type is always image/jpeg, whatever the file holds.
        val id = db.insert("files", null, ContentValues().apply {
            put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
            put("_display_name", file.name)
            put("_size", file.length())
            put("mime_type", "image/jpeg")
            put("date_added", dateAddedSeconds)
            put("width", width)
            put("height", height)
            put("_data", file.absolutePath)
        })
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    fun contains(uri: Uri): Boolean =
        db.rawQuery("SELECT 1 FROM files WHERE _id = ?", arrayOf(uri.lastPathSegment)).use { it.moveToFirst() }

    /** The user allows the last delete request: the system deletes the files. */
    fun confirmDeleteRequest() {
        // Deletes by each recorded uri's id; the list is not cleared, so a second call finds no
        // rows and removes nothing more.
        requestedDeletes.forEach { delete(it, null, null) }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // The store keeps no thumbnails; callers then read the file itself.
        if (uri.pathSegments.contains("thumbnails")) return MatrixCursor(projection ?: arrayOf("_data"))
        // A numeric last segment, as in .../images/media/5, picks that one row and ignores
        // selection and sortOrder; a collection uri such as .../images/media passes the caller's
        // selection and sort straight to SQLite.
        val id = idOf(uri)
        return if (id != null) {
            db.query("files", projection, "_id = ?", arrayOf(id), null, null, null)
        } else {
            db.query("files", projection, selection, selectionArgs, null, null, sortOrder)
        }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Maps the uri's id to the stored _data path; an unknown id yields null rather than an
        // exception.
        val path = db.rawQuery("SELECT _data FROM files WHERE _id = ?", arrayOf(idOf(uri))).use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: return null
        // Always opened read-only, whatever mode is asked for.
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Only the id in the uri counts; selection and its args are ignored, so the result is 0 or 1.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete("files", "_id = ?", arrayOf(idOf(uri)))

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Any other method, or a call without extras, gets null.
        if (method != "create_delete_request" || extras == null) return null
        @Suppress("DEPRECATION")
        val clip = extras.getParcelable<ClipData>("clip_data") ?: return null
        // Keeps the uri of every clip item, replacing whatever an earlier request left.
        requestedDeletes = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        // The returned intent's action leads nowhere; the test acts for the user through
        // confirmDeleteRequest.
        val confirm = PendingIntent.getActivity(context, 0, Intent("confirm-delete"), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", confirm) }
    }

    /**
     * Inserts and updates from the app are not stored, so only addImage fills the table.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0

    /**
     * Takes the last path segment only if it is all digits: "12" gives "12", while "thumbnails" or
     * "media" gives null.
     */
    private fun idOf(uri: Uri): String? = uri.lastPathSegment?.takeIf { s -> s.all { it.isDigit() } }

    companion object {
        /**
         * Registers a new provider under MediaStore.AUTHORITY, so resolver calls to the media
         * store reach this instance.
         */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

        /** Writes a small JPEG photo, with the place in its EXIF when given, as a camera would. */
        fun photo(file: File, latitude: Double? = null, longitude: Double? = null): File {
            // 64 by 48 matches addImage's default width and height.
            val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
            image.graphics.apply { color = java.awt.Color.ORANGE; fillRect(0, 0, 64, 48) }
            file.parentFile?.mkdirs()
            // Encoded with the JVM's ImageIO rather than Android's Bitmap.
            ImageIO.write(image, "jpg", file)
            if (latitude != null && longitude != null) {
                // EXIF is added only when both coordinates are given; saveAttributes rewrites the
                // file in place.
                ExifInterface(file.absolutePath).apply { setLatLong(latitude, longitude); saveAttributes() }
            }
            return file
        }
    }
}
