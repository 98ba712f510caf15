/*
 * Loads details for the media item at a position: it stores the item and position on the activity,
 * formats the item's date, and resolves an address when the item has valid coordinates. The
 * results then go to mediaInfoCoroutine on the main dispatcher.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import app.util4.FragmentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.LocationFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun MediaAddressLoader(
    activity: MediaActivity,
    position: Int
){
    // mediaList must be non-null, but an out-of-range position yields null, and every later step
    // then passes null on instead of throwing.
    val item = activity.mediaList!!.getOrNull(position)
    activity.currentItem = item
    activity.startPosition = position
    activity.currentPosition = position
    val formattedDate = item?.dateAdded?.let { dateAdded ->
        val date = Date(dateAdded * 1000L)
        val sdf = SimpleDateFormat("EEE, MMMM dd, yyyy", Locale.getDefault())
        sdf.format(date)
    }
    val latLng =
        item?.takeIf { FragmentUtils.hasValidCoordinates(it) }
            ?.let { LocationValue(it.latitude!!, it.longitude!!) }

    val address = latLng?.let {
        activity.addressHelper.resolveAddress(it, false)
    }
    val latLongStr = address?.let {
        LocationFormatter.formatAddress(it, activity.sharedPref())
    }?.first

    withContext(Dispatchers.Main) {
        mediaInfoCoroutine(latLongStr, activity, formattedDate, item)
    }
}
