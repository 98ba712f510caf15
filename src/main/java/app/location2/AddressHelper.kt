/*
 * Turns a LocationValue into an Address by reverse geocoding. The last successful result is kept
 * in lastAddress and, when asked, posted to the address LiveData. resolveAddress fetches up to
 * five candidates through getAddressFromLocation. On TIRAMISU and newer that uses the callback
 * Geocoder API through GeocodeListener; on older versions it calls the blocking API on
 * Dispatchers.IO. The candidate chosen depends on prefs.addressOption: option 0 filters the
 * candidates and takes the one nearest by distanceMeters, while any other value takes the first
 * named one. lastLocation and minDistanceMeters are not used here; the location update callback
 * reads them to decide when to start a lookup.
 */
package app.location2

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Resolve address, prefer the valid address nearest to the location.
 * Returns the resolved address and, on request, publishes it to the address live data.
 */
class AddressHelper(
    private val context: Context,
    val prefs: SharedPref
) {

    /**
     * Written only when resolveAddress runs with notify set. postValue lets that write come from a
     * background thread, such as the IO coroutine that calls resolveAddress.
     */
    val address = MutableLiveData<Address?>()
    /**
     * Kept through failed or empty lookups, so once any lookup has succeeded, resolveAddress
     * returns the previous result instead of null.
     */
    var lastAddress: Address? = null
    /**
     * The update callback compares new fixes against this value and then overwrites it.
     */
    var lastLocation: Location? = null
    /**
     * The update callback starts a new lookup only when Location.distanceTo returns more than
     * this.
     */
    val minDistanceMeters = 100

    suspend fun resolveAddress(location: LocationValue, notify: Boolean): Address? {
        Timber.tag(LOG_TAG)
            .d("getAddressFromLatLng: ")
        // A new Geocoder is made on every call, bound to the device's current default locale.
        val geocoder = Geocoder(context, Locale.getDefault())

        Timber.tag(LOG_TAG)
            .d("getAddressFromLatLng address : $lastAddress")
        try {
            Timber.tag(LOG_TAG).d(
                "getAddressFromLatLng lat long  --->  " +
                    "latitude : " + location.latitude + " longitude : " + location.longitude
            )

            // This is null on TIRAMISU and newer when the listener reports an error, and empty
            // when nothing is found; in both cases lastAddress stays unchanged.
            val addresses: List<Address>? = getAddressFromLocation(
                geocoder,
                location.latitude,
                location.longitude
            )

            if (addresses != null && addresses.isNotEmpty()) {
                // Example: candidates A at 0.02 and B at 0.005 by distanceMeters, both named and
                // without a plus code; option 0 picks B. If the filter removes every candidate,
                // both minByOrNull and firstOrNull give null, so addresses[0] is used.
                val chosen: Address = if (prefs.addressOption == 0) {
                    // Skip unnamed places and lines that are only plus codes
                    val validAddresses = addresses.filter { addr ->
                        val line = addr.getAddressLine(0)
                        // matches() requires the whole line to fit the pattern, but the leading
                        // and trailing .* let the code appear anywhere in the line.
                        line != null &&
                            !line.contains("Unnamed", ignoreCase = true) &&
                            !Regex(".*\\b[23456789CFGHJMPQRVWX]+\\+[23456789CFGHJMPQRVWX]{2,}.*").matches(line)
                    }

                    Timber.tag(LOG_TAG).d("new addresses validAddresses : $validAddresses")

                    validAddresses.minByOrNull { addr ->
                        distanceMeters(
                            location.latitude,
                            location.longitude,
                            addr.latitude,
                            addr.longitude
                        )
                    } ?: validAddresses.firstOrNull() ?: addresses[0]
                } else {
                    addresses.filter { addr ->
                        val line = addr.getAddressLine(0)
                        line != null && !line.contains("Unnamed", ignoreCase = true)
                    }.firstOrNull() ?: addresses[0]
                }

                // Joins every address line with a trailing space. The string is only logged;
                // chosen itself is what gets stored.
                val filteredAddress = StringBuilder().apply {
                    for (i in 0..chosen.maxAddressLineIndex) {
                        append(chosen.getAddressLine(i)).append(" ")
                    }
                }.toString()

                Timber.tag(LOG_TAG).d("Final filtered address: ${filteredAddress.trim()}")
                lastAddress = chosen
            }
        } catch (e: Exception) {
            // Geocoder failures and any other exception are logged and swallowed. The method then
            // reaches the notify step and returns whatever lastAddress held before.
            Timber.e(e, "Error fetching address")
        }

        // When notify is set, lastAddress goes to address.postValue even if this lookup failed.
        if (notify) address.postValue(lastAddress)
        Timber.tag(LOG_TAG).d("returned: $lastAddress")
        return lastAddress
    }

    companion object {
        private const val LOG_TAG = "AddressHelper"

        @JvmStatic
        suspend fun getAddressFromLocation(
            geocoder: Geocoder,
            lat: Double,
            lng: Double
        ): List<Address>? {
            Timber.tag(LOG_TAG)
                .d("getAddressFromLocation: ")
            // API 33 adds the asynchronous overload. The listener resumes the suspended coroutine
            // with the list, or with null on error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return suspendCancellableCoroutine<List<Address>?> { cont ->
                    geocoder.getFromLocation(lat, lng, 5, GeocodeListener(cont))
                }
            }

            // The older overload blocks the calling thread, so it runs on the IO dispatcher.
            return withContext(Dispatchers.IO) {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(lat, lng, 5)
            }
        }

        /**
         * Haversine great-circle distance between two points given in degrees. resolveAddress only
         * compares the results, so the scale set by earthRadius never changes which address is
         * picked.
         */
        @JvmStatic
        fun distanceMeters(
            lat1: Double,
            lon1: Double,
            lat2: Double,
            lon2: Double
        ): Double {
            val earthRadius = 6371 // km
            val dLat = Math.toRadians((lat2 - lat1))
            val dLon = Math.toRadians((lon2 - lon1))
            // a is the squared half-chord. Identical points give a = 0, which leads to b = 0 and a
            // distance of 0.
            val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2) * sin(dLon / 2)
            // This is the atan2 form of the central angle in radians; multiplying it by
            // earthRadius gives the distance.
            val b = 2 * atan2(sqrt(a), sqrt(1 - a))
            return earthRadius * b
        }
    }
}
