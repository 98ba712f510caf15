/*
 * Keeps the device's location state and produces location fixes. It holds a high-accuracy request,
 * a saved and a current location seeded from preferences, and a LiveData that publishes locations.
 * checkSettings asks Play services whether the device settings satisfy that request.
 * startLocationUpdates subscribes LocationUpdateCallback only when both location permissions are
 * granted and location is on, and updatesRunning blocks a second subscription until
 * stopLocationUpdates clears it. loadCustomLocation is the other path: when a custom location is
 * stored, it publishes it, fills AddressHelper with its address and, on the first pass guarded by
 * FragmentUtils.enabled, hands its map data to MapImageHelper.
 */
package app.location2

import android.content.Context
import android.location.LocationManager
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.MutableLiveData
import app.location.LocationFormatter
import app.log.LogHolder
import app.util4.FragmentUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue

class LocationHelper(
    context: Context, val fusedLocationClient: FusedLocationProviderClient,
    val locationManager: LocationManager, val addressHelper: AddressHelper,
    val mapImageHelper: MapImageHelper, val prefs: SharedPref
) {
    val appContext = context
    /**
     * The interval is 10000 ms. checkSettings and startLocationUpdates share this one request, so
     * the settings check matches the updates actually requested.
     */
    val locationRequest =
        LocationRequest.Builder(10000L).setPriority(Priority.PRIORITY_HIGH_ACCURACY).build()

    /**
     * Both locations start from the coordinates persisted in prefs, so they hold the last stored
     * position before any fix arrives.
     */
    var savedLocation =
        LocationValue(prefs.latitude, prefs.longitude)
    var currentLocation =
        LocationValue(prefs.latitude, prefs.longitude)

    val locationLiveData = MutableLiveData<LocationValue>()
    /**
     * This is the same MutableLiveData instance, not a read-only view, so anyone holding it can
     * also set values.
     */
    val publicLocation = locationLiveData

    lateinit var locationCallback: LocationUpdateCallback
    var updatesRunning = false

    init {
        // The same callback instance must be passed to both requestLocationUpdates and
        // removeLocationUpdates, so that removal matches the registration.
        locationCallback = LocationUpdateCallback(this)
    }

    /**
     * The result arrives asynchronously through the Task listeners, so neither lambda has run when
     * this method returns.
     */
    fun checkSettings(onSuccess: () -> Unit, onFailure: (Exception) -> Unit) {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(appContext)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { onSuccess() }
        task.addOnFailureListener { onFailure(it) }
    }

    fun loadCustomLocation(context: Context, actionIfFail: () -> Unit) {
        // A null result means no usable custom data is stored, and the else branch then runs
        // actionIfFail.
        val customLocation = LocationFormatter.checkCustomDataLatLong(context, prefs.customNumberAddress)
        if (customLocation != null) {
            LogHolder.setTag("customProcess").debugMessage( "customProcess: localdata")

            // A non-null customLocation is expected to carry both coordinates; a null one here
            // throws at the !!.
            val value = LocationValue(customLocation.mLatitude!!, customLocation.mLongitude!!)
            // LiveData.value may only be set on the main thread, so this method must be called
            // from it.
            locationLiveData.value = value
            savedLocation = value

            // The map image is prepared only once
            if (!FragmentUtils.enabled){
                // The flag is set before the map data is read, so later calls skip this block even
                // when mapData turns out to be null.
                FragmentUtils.enabled = true
                val mapData = LocationFormatter.checkCustomDataLatLong(
                    mapImageHelper.context, mapImageHelper.prefs.customNumberAddress
                )
                if (mapData != null) {
                    mapImageHelper.bitmapLiveData.value = mapData.mMapImage
                    val mapLatitude = mapData.mLatitude
                    // A map location is built only when both coordinates are present; otherwise
                    // the stored image is still published but no map is drawn.
                    val mapLocation = if (mapLatitude != null) {
                        val mapLongitude = mapData.mLongitude
                        if (mapLongitude != null) LocationValue(mapLatitude, mapLongitude) else null
                    } else {
                        null
                    }
                    if (mapLocation != null) {
                        // initMap either creates the off-screen MapView or, if one exists, only
                        // redraws it at this location.
                        mapImageHelper.initMap(mapLocation)
                    }
                }
            }

            val address = LocationFormatter.toAddress(customLocation)
            // lastAddress and the LiveData receive the same address object, so both readers see
            // the custom address.
            addressHelper.lastAddress = address
            addressHelper.address.value = address
            LogHolder.setTag("fetchAddress").debugMessage( "customAddress: ${addressHelper.lastAddress}")
            addressHelper.lastAddress?.let {
                LocationFormatter.formatAddress(it, addressHelper.prefs)
            }
            // lastLocation is cleared, so AddressHelper keeps no device location next to the
            // custom address.
            addressHelper.lastLocation = null
        } else {
            actionIfFail.invoke()
            LogHolder.setTag("customProcess").debugMessage( "customProcess: null")
        }
    }

    fun startLocationUpdates() {
        // This guard prevents registering the callback twice while updates are already running.
        if (!updatesRunning) {
            val context = appContext

            val fine = ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_FINE_LOCATION
            )
            val coarse = ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ACCESS_COARSE_LOCATION
            )

            // Both permissions are required, not either one. If any check fails, nothing happens
            // and updatesRunning stays false, so a later call can try again.
            if (fine == PackageManager.PERMISSION_GRANTED &&
                coarse == PackageManager.PERMISSION_GRANTED &&
                LocationManagerCompat.isLocationEnabled(locationManager)
            ) {
                // With a null Looper, callbacks are delivered on the calling thread's Looper, so
                // this call needs a thread that has one.
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
                updatesRunning = true
            }
        }
    }

    fun stopLocationUpdates() {
        try {
            // Removal is attempted even when updatesRunning is false. The flag is reset only when
            // the call does not throw.
            fusedLocationClient.removeLocationUpdates(locationCallback)
            updatesRunning = false
        } catch (e: Exception) {
            LogHolder.debug(e)
        }
    }
}
