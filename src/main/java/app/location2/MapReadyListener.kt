/*
 * Receives the ready GoogleMap, stores it in MapImageHelper, then draws the pending location
 * through updateMap.
 */
package app.location2

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng

class MapReadyListener(val mapImageHelper: MapImageHelper, val location: LatLng) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        mapImageHelper.googleMap = map
        mapImageHelper.updateMap(location)
    }

}
