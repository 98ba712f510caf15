package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import app.util.visible
import ui.showMessage

/**
 * Only the "markerIcon" action has any effect; any other string leaves the screen unchanged.
 */
fun markerIconCoroutine(action:String, activity:MarkerActivity){
    if (action=="markerIcon"){
        activity.markerAdapter.e()
        showMessage(activity.binding.root, activity.resources.getString(R.string.icon_added))
        visible(activity.binding.indicatorView)
        // The map is rebuilt from the helper's current latitude and longitude.
        val location =activity.locationHelper.location
        val locationData = LocationValue(location.latitude,location.longitude)
        activity.mapImageHelper.initMap(locationData)

    }
}
