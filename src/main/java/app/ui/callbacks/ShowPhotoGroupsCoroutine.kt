/*
 * Runs as a suspend block once the icon jobs have started. It returns null when the map is not
 * ready or there is no job list. Otherwise it awaits each job in order, adds one marker for each
 * remaining group, titled with its photo count, and sets a single click listener for all markers.
 * It returns how many groups were shown.
 */
package app.ui.callbacks

import android.content.Intent
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.utils.IntentDataManager
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.MediaItemObj
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MediaActivity
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.PhotosMapActivity
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Waits for every group's marker icon and puts the groups on the map (on the main thread). A
 * marker keeps its photos as its tag; tapping it opens them in the viewer.
 */
class ShowPhotoGroupsCoroutine(
    private val deferredList: List<Deferred<Triple<LatLng, Any?, List<MediaItemObj>>?>>?,
    private val activity: PhotosMapActivity
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val map = activity.googleMap ?: return null
        // Groups whose icon failed are left out.
        val groups = deferredList?.mapNotNull { it.await() } ?: return null
        for ((position, icon, items) in groups) {
            val options = MarkerOptions().position(position).title(items.size.toString())
            // The icon comes untyped; any value that is not a BitmapDescriptor leaves the default
            // pin.
            if (icon is BitmapDescriptor) options.icon(icon)
            // The tag carries the group's items for the click listener; when addMarker gives null,
            // nothing is tagged.
            map.addMarker(options)?.tag = items
        }
        map.setOnMarkerClickListener { marker ->
            @Suppress("UNCHECKED_CAST")
            val items = marker.tag as? List<MediaItemObj> ?: return@setOnMarkerClickListener false
            // The items reach MediaActivity through IntentDataManager, copied into a new
            // ArrayList, rather than through the intent's extras.
            IntentDataManager.toMediaActivity = IntentDataManager.ToMediaActivity(ArrayList(items), 0)
            activity.startActivity(Intent(activity, MediaActivity::class.java))
            // Returning true consumes the tap, so the map skips its default step of centring on
            // the marker and opening its info window.
            true
        }
        return groups.size
    }
}
