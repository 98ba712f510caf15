/*
 * Stamps and saves each image the edit screen has selected. Each URI is decoded at full size,
 * drawn with the template container by ImageFileUtils.saveImage, and written to the gallery. The
 * saved file is then media-scanned, tagged with metadata from the saved location, and added to the
 * media repository. The info, snackbar and closing-message steps are switched onto
 * Dispatchers.Main, while the per-image work runs on the caller's dispatcher. Any exception stops
 * the remaining images and is only logged, so the closing message is then not shown.
 */
package app.ui.callbacks

import android.graphics.BitmapFactory
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.EditActivity
import imaging.ImageFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import timber.log.Timber

suspend fun loadImages(editActivity: EditActivity) {
        try {
            // With nothing selected only EditInfoCoroutine runs, and the saving callbacks are
            // never called.
            if (editActivity.selectedItems.isEmpty()) {
                withContext(Dispatchers.Main) {
                    EditInfoCoroutine(editActivity).run()
                }
                return
            }
            withContext(Dispatchers.Main) {
                EditSnackbarCoroutine(editActivity).show()
            }
            editActivity.selectedItems.forEach { mediaItem ->
                val options = BitmapFactory.Options().apply {
                    inScaled = false // prevent automatic downsampling to screen density
                }
                // A null stream from openInputStream becomes an IllegalArgumentException, which
                // the catch below logs; it also ends the loop for every later item.
                val b1 =
                    editActivity
                        .contentResolver
                        .openInputStream(mediaItem)
                        ?.use { input ->
                            BitmapFactory.decodeStream(input, null, options)
                        }
                        ?: throw IllegalArgumentException("Invalid URI")
                val stampedBitmap =
                    ImageFileUtils.saveImage(
                        b1,
                        editActivity
                            .binding
                            .templateContainer,
                        editActivity.sharedPref
                    )
                // yield() between the heavy steps lets other coroutines on the same dispatcher
                // run, and lets a cancellation of the caller take effect before the next step
                // starts.
                yield()
                val absoluteImagePath =
                    ImageFileUtils
                        .saveToGallery(stampedBitmap, editActivity, editActivity.sharedPref)
                // The path returned by saveToGallery feeds the scan, the metadata write and the
                // repository entry, so all three refer to the same saved file.
                ImageFileUtils.scanMediaFile(editActivity, absoluteImagePath)
                yield()
                ImageFileUtils.addMetadataToImage(
                    editActivity.sharedPref,
                    absoluteImagePath,
                    editActivity.locationHelper.savedLocation
                )
                yield()
                editActivity
                    .mediaRepository
                    .addSingleMediaFromPath(absoluteImagePath)
            }
            // Reached only when every selected item went through without an exception.
            withContext(Dispatchers.Main) {
                EditMessageCoroutine(editActivity).run()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
