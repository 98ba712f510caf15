package app.location2

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CancellableContinuation

class GeocodeListener(val cont: CancellableContinuation<List<Address>?>) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        // Resumes the suspended lookup with the list as given, which may be empty.
        cont.resumeWith(Result.success(addresses))
    }

    override fun onError(errorMessage: String?) {
        // Resumes the suspended lookup with no result when the lookup fails.
        cont.resumeWith(Result.success(null))
    }
}
