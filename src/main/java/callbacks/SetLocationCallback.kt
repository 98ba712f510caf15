package callbacks

import android.location.Geocoder

/** What SetLocationFragment asks of its host screen. */
interface SetLocationCallback {
    /** The host's geocoder for address search, or null when the device has none. */
    fun getGeocoderInstance(): Geocoder?
}
