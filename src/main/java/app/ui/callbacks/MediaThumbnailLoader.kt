/*
 * Shows the first media item as the camera screen's thumbnail. It marks that item as selectedItem,
 * loads it with Glide center-cropped (no disk cache, memory cache allowed), then after 1.5 seconds
 * sets the thumbnail fully opaque.
 */
package app.ui.callbacks

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import kotlinx.coroutines.delay

suspend fun loadMediaThumbnail(mediaItems: List<MediaItemObj>, activity: CameraActivity) {
    // first() throws on an empty list, so callers must pass at least one item.
    val firstMedia = mediaItems.first()
    activity.selectedItem = firstMedia
    Glide.with(activity)
        .load(firstMedia.uri)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(false)
        .apply(RequestOptions.centerCropTransform())
        .into(activity.binding.topBar.thumbnail)
    // Suspends for 1500 ms without blocking; the Glide load continues on its own, so the alpha
    // change does not wait for the load to finish.
    delay(1500)
    activity.binding.topBar.thumbnail.alpha = 1f
}
