/*
 * Reacts to a marker icon being added: it refreshes the marker list, confirms with a snackbar,
 * shows the indicator and rebuilds the map around the current location.
 */
package app.ui.callbacks

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.R
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.MarkerActivity
import app.util.visible
import ui.SnackbarHelper

fun markerIconCoroutine(action:String, activity:MarkerActivity){
    // Any other action string leaves the screen untouched.
    if (action=="markerIcon"){
        activity.markerAdapter.notifyDataSetChanged()
        SnackbarHelper.showMessage(activity.binding.root, activity.resources.getString(R.string.icon_added))
        activity.binding.indicatorView.visible()
        val location =activity.locationHelper.currentLocation
        // The helper's current latitude and longitude are copied into a LocationValue, which
        // initMap takes.
        val locationData = LocationValue(location.latitude,location.longitude)
        activity.mapImageHelper.initMap(locationData)

    }
}
