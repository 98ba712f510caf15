package app.map.location

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import app.ads2.AdManager
import app.cache.BitmapCache
import app.location2.AddressHelper
import app.location2.LocationHelper
import app.location2.MapImageHelper
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref

/**
 * Base fragment that holds common helpers.
 *
 * Observes its own lifecycle and stops observing when the view is destroyed.
 */
abstract class BaseLocationFragment : BaseFragment(), DefaultLifecycleObserver {
    var addressHelper: AddressHelper? = null
    var bitmapCache: BitmapCache? = null
    var mapImageHelper: MapImageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseFragment>.onCreate(savedInstanceState)
        // Registering here and removing in onDestroyView means lifecycle callbacks stop once the
        // view is gone, even though the fragment itself may live on.
        lifecycle.addObserver(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(this)
    }


    /**
     * These must be assigned before any subclass reads them in onViewCreated, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPref: SharedPref
    lateinit var adManager: AdManager
    lateinit var locationHelper: LocationHelper
}
