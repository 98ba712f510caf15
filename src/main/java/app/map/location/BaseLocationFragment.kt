package app.map.location

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.FragmentComponent
import dagger.hilt.internal.GeneratedComponentManager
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

    /**
     * Fills the helpers from the host screen's component, as the Hilt fragment bases do. A host
     * that is no app screen (no component) leaves them to the caller.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = activity as? GeneratedComponentManager<*> ?: return
        val screen = host.generatedComponent() as AppComponent
        val singleton = FragmentComponent(screen.parent, screen).singletonComponent
        sharedPref = singleton.sharedPrefProvider.get() as SharedPref
        adManager = singleton.adManagerProvider.get() as AdManager
        locationHelper = singleton.locationHelperProvider.get() as LocationHelper
        addressHelper = singleton.addressHelperProvider.get() as AddressHelper
        bitmapCache = singleton.bitmapCacheProvider.get() as BitmapCache
        mapImageHelper = singleton.mapImageHelperProvider.get() as MapImageHelper
    }

    /** View models come from the screen's factory, which builds the injected ones. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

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
