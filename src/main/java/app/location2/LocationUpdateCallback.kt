package app.location2

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.gson.Gson
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.util4.FragmentUtils

class LocationUpdateCallback(private val tracker: LocationHelper) : LocationCallback() {
    /**
     * Callback for location updates.
     * Updates live data and fetches the address when the location moved far enough.
     *
     * @param locationResult dispatched location result
     */
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        // Locations in a batch are handled in order. Later ones overwrite currentLocation and
        // savedLocation.
        locationResult.locations.forEach { location ->
            val update = LocationValue(location.latitude, location.longitude)

            tracker.currentLocation = update

            // With custom data on, only currentLocation is updated.
            if (!tracker.prefs.isUseCustomData) {
                // Update live data
                tracker.locationLiveData.postValue(update)

                // Keep in memory
                tracker.savedLocation = update

                // Run only for the first update
                if (!FragmentUtils.enabled) {
                    // Set before initMap, so only the first update after the flag is
                    // cleared reaches it.
                    FragmentUtils.enabled = true
                    tracker.mapImageHelper.initMap(update)
                }

                val addr = tracker.addressHelper
                // distanceTo is in meters, matching minDistanceMeters.
                val lastLoc = addr.lastLocation

                // Address fetch only if moved significantly
                // (first update or moved > minDistanceMeters)
                if (lastLoc == null || lastLoc.distanceTo(location) > addr.minDistanceMeters) {

                    Timber.tag("fetchAddress").d("location fetch call ")

                    // The loop does not wait for this fetch. lastLocation is set right after
                    // launching, so later updates within minDistanceMeters skip fetching even if
                    // this lookup fails.
                    CoroutineScope(Dispatchers.IO).launch {
                        val fetchLocation = LocationValue(
                            location.latitude,
                            location.longitude
                        )

                        val newAddress = addr.resolveAddress(fetchLocation, true)

                        // Set last address loc after success
                        if (newAddress != null) {
                            // newAddress is also non-null when this lookup failed but an earlier
                            // one succeeded.
                            addr.lastLocation = location

                            Timber.tag("fetchAddress").d(
                                "lastKnownLocation: ${Gson().toJson(addr.lastLocation)}"
                            )
                        }
                    }

                    // Update address location (possibly optimistic)
                    addr.lastLocation = location
                }

                Timber.tag("fetchAddress").d(
                    "requestSingleLocationUpdate- Lat: ${location.latitude}, Long: ${location.longitude}"
                )
            }
        }
    }
}
