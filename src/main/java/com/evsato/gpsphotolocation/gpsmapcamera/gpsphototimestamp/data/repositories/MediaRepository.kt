/*
 * Builds an in-memory list of the images and videos under ImageFileUtils.baseDirectory from
 * MediaStore's external files table, newest first, and publishes it through LiveData.
 * loadMediaItems runs the full scan on an IO coroutine until a scan returns at least one item.
 * Later, addSingleMediaFromPath puts one item, found by exact path, at the front of the list. For
 * each row, the content URI depends on the media type; the file path comes from the DATA column
 * before Android Q and from a second query per item on Q and later; images also get latitude and
 * longitude from EXIF. mediaItems is changed from background coroutines, and the same list
 * instance is posted each time.
 */
package com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.repositories

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import imaging.ImageFileUtils
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class MediaRepository @Inject constructor(private val context: Context) {
    /**
     * Written with postValue because every update happens on IO dispatcher threads.
     */
    private val mediaItemMLD = MutableLiveData<List<MediaItemObj>>()
    /**
     * Holds the list that is posted: the full scan replaces its contents, and a single add inserts
     * at index 0.
     */
    private var mediaItems = mutableListOf<MediaItemObj>()
    /**
     * Set only after a scan finds items, so an empty or failed scan lets the next loadMediaItems
     * call scan again.
     */
    private var isInitialLoadDone = false

    val mediaItem: LiveData<List<MediaItemObj>>
        get() = mediaItemMLD

    fun loadMediaItems() {
        if (isInitialLoadDone) return
        fetchMediaItems()
    }


    /**
     * Posts the caller's list as is without changing mediaItems, so a later single add still works
     * on the internal list.
     */
    fun notifyRepo(oldList: List<MediaItemObj>) {
        mediaItemMLD.postValue(oldList)
    }

    private fun fetchMediaItems() {
        Timber.tag("loadMediaItems").d("loadMediaItems starts")

        // Runs in a new scope that is not kept anywhere, so the caller returns before any result
        // is posted.
        CoroutineScope(Dispatchers.IO).launch {
            val newItems = mutableListOf<MediaItemObj>()
            // If the query returns null, the block is skipped and nothing is posted.
            context.contentResolver.query(
                dcimCursorUri,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )?.let {
                try {
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val typeColumn =
                        it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    val nameColumn =
                        it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    val sizeColumn = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                    val mimeTypeColumn =
                        it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                    val dateAddedColumn =
                        it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                    // "width" and "height" are the column names of MediaColumns.WIDTH and HEIGHT
                    // in the projection.
                    val widthColumn = it.getColumnIndexOrThrow("width")
                    val heightColumn = it.getColumnIndexOrThrow("height")

                    while (it.moveToNext()) {
                        val id = it.getLong(idColumn)
                        val mediaType = it.getInt(typeColumn)
                        val name = it.getString(nameColumn)
                        val size = it.getLong(sizeColumn)
                        val mimeType = it.getString(mimeTypeColumn)
                        val dateAdded = it.getLong(dateAddedColumn)
                        val width = it.getInt(widthColumn)
                        val height = it.getInt(heightColumn)

                        // The base URI comes from the media type; for example, a video row with id
                        // 42 becomes the video media URI with /42 appended.
                        val contentUri = ContentUris.withAppendedId(
                            getMediaContentUri(mediaType), id
                        )

                        // DATA is in the projection only below Q, so on Q and later the path needs
                        // a separate lookup by URI.
                        val mediaPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            getPathFromUri(mediaType, contentUri)
                        } else {
                            val dataColumn =
                                it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                            it.getString(dataColumn)
                        }

                        val mediaItemObj = MediaItemObj(
                            uri = contentUri,
                            mediaType = mediaType,
                            name = name,
                            dateAdded = dateAdded, dateModified = null,
                            size = size, duration = null, latitude = null, longitude = null,
                            mimeType = mimeType,
                            width = width,
                            height = height,
                            path = mediaPath
                        )

                        // Only images are read for EXIF; videos keep null coordinates.
                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                            getLatLongFromExif(mediaPath).let { latLong ->
                                mediaItemObj.apply {
                                    latitude = latLong?.first
                                    longitude = latLong?.second
                                }
                            }
                        }
                        newItems.add(mediaItemObj)
                    }
                    // An empty result leaves the previous list and the load flag untouched.
                    if (newItems.isNotEmpty()) {
                        mediaItems.clear()
                        mediaItems.addAll(newItems)
                        mediaItemMLD.postValue(mediaItems)
                        isInitialLoadDone = true
                    }
                } catch (e: Exception) {
                    // Any exception, such as a missing column, ends the whole scan, and items
                    // already read in this pass are discarded.
                    Timber.tag("loadMediaItems")
                    Timber.e(e)
                } finally {
                    Timber.tag("loadMediaItems").d("finally done")
                    // Closed here because this cursor is not wrapped in use.
                    it.close()
                }
            }
        }
    }

    /**
     * Queries the "external" volume's files table, which holds both images and videos, so the
     * selection filters by type.
     */
    private val dcimCursorUri: Uri
        get() = MediaStore.Files.getContentUri("external")

    /**
     * Returns latitude then longitude from the file's EXIF. The result is null for a null path,
     * missing GPS tags or an IOException; other exceptions reach the caller's catch.
     */
    private fun getLatLongFromExif(path: String?): Pair<Double, Double>? {
        return try {
            path?.let {
                val latLong: DoubleArray? = ExifInterface(it).latLong
                Timber.tag("loadMediaItems").d(latLong.toString())
                latLong?.let { coordinates ->
                    Pair(coordinates[0], coordinates[1])
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Timber.tag("loadMediaItems")
            Timber.d(e)
            null
        }
    }

    /**
     * Any type other than video, including images, maps to the images collection.
     */
    private fun getMediaContentUri(mediaType: Int): Uri {
        return when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
    }

    @SuppressLint("Range")
    private fun getPathFromUri(mediaType: Int, uri: Uri): String? {
        val projection: Array<String>
        val mediaKind: String
        when (mediaType) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> {
                projection = arrayOf(MediaStore.Images.Media.DATA)
                mediaKind = "image"
            }

            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> {
                projection = arrayOf(MediaStore.Video.Media.DATA)
                mediaKind = "video"
            }

            else -> return null
        }
        Timber.d("$uri -  $mediaKind")
        context.contentResolver.query(uri, projection, null, null, null).takeIf {
            it != null
        }?.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndex(projection[0]))
            }
        }
        return null
    }

    /**
     * DATA is appended only below Q, which matches the DATA read in the pre-Q branch of the scan.
     */
    private val projection: Array<String>
        get() = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT
        ) + if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(MediaStore.Files.FileColumns.DATA) else emptyArray()

    private val selection: String
        get() = "(${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE} " + "OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}) " + "AND ${MediaStore.Files.FileColumns.DATA} LIKE ?"

    private val selectionArgs: Array<String>
        get() = arrayOf("${ImageFileUtils.baseDirectory.absolutePath}%")

    /**
     * Newest first, so index 0 is the most recent item, matching where single adds are inserted.
     */
    private val sortOrder: String
        get() = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"

    /**
     * Finds one row whose DATA equals mediaPath and puts it at the front of mediaItems. It does
     * not check the load flag or whether the item is already listed, and the stored path is the
     * argument rather than a queried value.
     */
    fun addSingleMediaFromPath(mediaPath: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val projection = projection
                // Exact equality on DATA, unlike the prefix LIKE used by the full scan.
                val selection = "${MediaStore.Files.FileColumns.DATA} = ?"
                val selectionArgs = arrayOf(mediaPath)

                context.contentResolver.query(
                    dcimCursorUri,
                    projection,
                    selection,
                    selectionArgs,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        val typeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                        val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                        val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                        val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
                        val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                        val widthColumn = cursor.getColumnIndexOrThrow("width")
                        val heightColumn = cursor.getColumnIndexOrThrow("height")

                        val id = cursor.getLong(idColumn)
                        val mediaType = cursor.getInt(typeColumn)
                        val name = cursor.getString(nameColumn)
                        val size = cursor.getLong(sizeColumn)
                        val mimeType = cursor.getString(mimeTypeColumn)
                        val dateAdded = cursor.getLong(dateAddedColumn)
                        val width = cursor.getInt(widthColumn)
                        val height = cursor.getInt(heightColumn)

                        val contentUri = ContentUris.withAppendedId(
                            getMediaContentUri(mediaType), id
                        )

                        val mediaItem = MediaItemObj(
                            uri = contentUri,
                            mediaType = mediaType,
                            name = name,
                            dateAdded = dateAdded, dateModified = null,
                            size = size, duration = null, latitude = null, longitude = null,
                            mimeType = mimeType,
                            width = width,
                            height = height,
                            path = mediaPath
                        )

                        // Same EXIF rule as the full scan; the lookup reads the file at the given
                        // path.
                        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
                            getLatLongFromExif(mediaPath).let { latLong ->
                                mediaItem.apply {
                                    latitude = latLong?.first
                                    longitude = latLong?.second
                                }
                            }
                        }

                        // Add to current list and notify LiveData
                        mediaItems.add(0, mediaItem)
                        mediaItemMLD.postValue(mediaItems)

                        Timber.tag("loadMediaItems").d("Added new media: $mediaPath")
                    } else {
                        // When no row matches, nothing is posted and the list is unchanged.
                        Timber.tag("loadMediaItems").w("Media not found: $mediaPath")
                    }
                }
            } catch (e: Exception) {
                // Query or column errors are logged, and the list stays as it was.
                Timber.tag("loadMediaItems")
                Timber.e(e)
            }
        }
    }
}
