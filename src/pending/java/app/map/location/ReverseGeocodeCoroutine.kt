/*
 * Looks up the address for a location on the caller's dispatcher, then switches to the main thread
 * to write it into the fragment.
 */
package app.map.location

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SetLocationFragment.reverseGeocode(location: LocationValue) {
    val address = addressHelper.getAddressAddress(location, false)
    withContext(Dispatchers.Main) {
        domain.extensions.fillAddressCoroutine(address, this@reverseGeocode)
    }
}
