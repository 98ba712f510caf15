/*
 * Groups the map activity's media items by coordinates rounded to four decimals and builds the
 * entry for each group in its own async job. All pending results then go to
 * ShowPhotoGroupsCoroutine on the main thread, and whatever it returns is returned.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GroupMediaByLocationCoroutine(
    private val  activity: PhotosMapActivity


): suspend (CoroutineScope) -> Any?
{
    override suspend fun invoke(scope: CoroutineScope): Any?
    {
        val mapActivity=activity
        // Items that round to the same fourth decimal share a key; e.g. latitudes 12.34561 and
        // 12.34564 fall into one group. A null item list makes every later step null.
        val groupedByLocation = mapActivity.mediaItems?.groupBy { item ->
            String.format(Locale.getDefault(), "%.4f", item.latitude) to
                    String.format(Locale.getDefault(),  "%.4f", item.longitude)
        }

        val deferredList = groupedByLocation?.map { (photoData, mediaItems) ->
            scope.async(block = PhotoGroupLocationCoroutine(photoData,mapActivity,mediaItems))
        }

        return withContext(Dispatchers.Main, ShowPhotoGroupsCoroutine(deferredList,mapActivity))

    }
}
