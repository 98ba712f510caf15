/*
 * Turns one location group into a triple of map position, marker result and the group's items. The
 * position is parsed back from the rounded string pair. The first item's URI and the item count go
 * to PhotoGroupIconCoroutine on the main thread. Any exception yields null instead of a triple.
 */
package app.ui.callbacks

import com.google.android.gms.maps.model.LatLng
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PhotoGroupLocationCoroutine(private val  photoData: Pair<String, String>,
    private val activity: PhotosMapActivity,
private val mediaItems: List<MediaItemObj>

): suspend (CoroutineScope) -> Triple<LatLng, Any?, List<MediaItemObj>>?
{
    override suspend fun invoke(scope: CoroutineScope): Triple<LatLng, Any?, List<MediaItemObj>>?
    {
        return try {
            val location = LatLng(
                photoData.first.toDouble(),
                photoData.second.toDouble()
            )
            // first() throws on an empty list, and the catch turns that into null.
            val  previewUri = mediaItems.first().uri
            val  photoCount = mediaItems.size.toString()
            val marker = withContext(
                Dispatchers.Main,
                PhotoGroupIconCoroutine(activity, photoCount, previewUri))
            Triple(location, marker, mediaItems)
        } catch (e: Exception)
        {
            Timber.tag("LocationAvailable")
            Timber.e(e, " Glide Exception ")
            null
        }

    }
}
