package app.ui.callbacks

import app.cache.CacheStrategy
import app.image.ImageOptions
import com.bumptech.glide.Glide
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CameraActivity
import kotlinx.coroutines.delay

suspend fun loadMediaThumbnail(mediaItems: List<MediaItemObj>, activity: CameraActivity) {
    // Throws on an empty list, so callers must pass at least one item.
    val firstMedia = mediaItems.first()
    activity.selectedMedia = firstMedia
    Glide.with(activity)
        .load(firstMedia.uri)
        .diskCacheStrategy(CacheStrategy.b)
        .skipMemoryCache(false)
        .apply(ImageOptions.b())
        .into(activity.binding.logo.circleThumb)
    // Waits before forcing the thumbnail opaque; the Glide load is asynchronous, so the image may
    // or may not have arrived by then.
    delay(1500)
    activity.binding.logo.circleThumb.alpha = 1f
}
