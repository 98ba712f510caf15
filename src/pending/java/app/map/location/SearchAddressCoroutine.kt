/*
 * Searches addresses on the IO dispatcher. For the first result only, it moves the fragment to
 * that location and fills in its address on the main thread.
 */
package app.map.location

import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.domain.models.LocationValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.showMessage

suspend fun SetLocationFragment.searchAddress(query: String) {
        val locations = withContext(Dispatchers.IO) {
            addressHelper.searchAddressesInBackground(query)
        }
    // A null or empty result shows a message and returns before any location is changed.
    if (locations.isNullOrEmpty()) {
        binding!!.root.showMessage(getString(R.string.no_address_found))
        return
    }
    val location = locations[0]
        applyLocation(LocationValue(location.latitude, location.longitude))
        withContext(Dispatchers.Main) {
            domain.extensions.applyAddressCoroutine(location, this@searchAddress)
        }
}
