/*
 * Turns typed text into coordinates with the platform Geocoder, asking it for at most one result.
 */
package converters

import android.location.Address
import android.location.Geocoder
import android.os.Build
import app.location2.GeocodeListener
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** Address search for the set-location screen: typed text to the coordinates of its first match. */
object LocationFormatter {

    /** Null without a geocoder, when nothing matches, or when the lookup fails. */
    suspend fun parseAddress(address: String, geocoder: Geocoder?): LatLng? {
        if (geocoder == null) return null
        val matches: List<Address>? = try {
            // From Android 13 the listener form is used, and the coroutine resumes through
            // GeocodeListener; older versions run the blocking call on the IO dispatcher so the
            // caller's thread is not held.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                suspendCancellableCoroutine { cont ->
                    geocoder.getFromLocationName(address, 1, GeocodeListener(cont))
                }
            } else {
                withContext(Dispatchers.IO) {
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocationName(address, 1)
                }
            }
        } catch (e: Exception) {
            // Any exception from either path, such as an I/O failure of the blocking call, gives
            // null.
            null
        }
        // An empty result list also gives null; otherwise only the first match's latitude and
        // longitude are kept.
        return matches?.firstOrNull()?.let { LatLng(it.latitude, it.longitude) }
    }
}
