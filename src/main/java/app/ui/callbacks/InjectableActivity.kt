/*
 * Base activity that lazily creates one ComponentManager per instance, injects fields from the
 * parent component's providers, and wraps the default ViewModel factory. generatedComponent,
 * injectMembers and onCreate all reach the manager through getComponent. When the application is
 * itself a generated component manager, onCreate fetches a ComponentHolder from a ViewModel and
 * gives it the creation extras. onDestroy clears those extras again.
 */
package app.ui.callbacks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ads2.AdManager
import app.cache.BitmapCache
import app.di.AppComponent
import app.gallery.ContextListener
import app.location2.AddressHelper
import app.location2.LocationHelper
import app.location2.MapImageHelper
import app.overlay.OverlayRepository
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.data.prefs.SharedPref
import com.evsato.gpsphotolocation.gpsmapcamera.gpsphototimestamp.presentation.ui.activities.CompassActivity
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import injection.managers.ComponentFactory
import injection.managers.ComponentHolder
import injection.managers.ComponentManager
import injection.managers.ComponentViewModel
import lifecycle.ActivityFactoryEntryPoint
import injection.viewmodels.SavedViewModelFactory

abstract class InjectableActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField var component: ComponentHolder? = null
    /**
     * Volatile, so the double-checked creation in getComponent publishes a fully built manager to
     * other threads.
     */
    @JvmField @Volatile var componentInstance: ComponentManager? = null
    @JvmField val componentLock = Any()
    @JvmField var injected = false

    init {
        // The cast throws unless this instance is a CompassActivity.
        addOnContextAvailableListener(ContextListener(this as CompassActivity, 1))
    }

    final override fun generatedComponent(): Any = getComponent().generatedComponent()

    fun getComponent(): ComponentManager {
        // The unlocked check skips synchronization once the manager exists, and the locked
        // re-check stops two threads from creating two managers.
        if (componentInstance == null) {
            synchronized(componentLock) {
                if (componentInstance == null) {
                    componentInstance = ComponentManager(this)
                }
            }
        }
        return componentInstance!!
    }

    open fun injectMembers() {
        if (!injected) {
            // The flag is set before the lookups, so later or re-entrant calls never inject twice.
            injected = true
            val injector = generatedComponent() as CompassActivityInjector
            val activity = this as CompassActivity
            val parent = (injector as AppComponent).parent
            activity.overlayRepository = parent.overlayRepositoryProvider.get() as OverlayRepository
            activity.sharedPref = parent.sharedPrefProvider.get() as SharedPref
            activity.constants = parent.bitmapCacheProvider.get() as BitmapCache
            activity.locationHelper = parent.locationHelperProvider.get() as LocationHelper
            activity.appHelper = parent.mapImageHelperProvider.get() as MapImageHelper
            activity.navigator = parent.addressHelperProvider.get() as AddressHelper
            activity.adManager = parent.adManagerProvider.get() as AdManager
        }
    }

    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val factory = super.defaultViewModelProviderFactory
        // The entry point supplies the ViewModel keys and the builder that SavedViewModelFactory
        // combines with the default factory.
        val prefsComponent = (EntryPoints.get(this, ActivityFactoryEntryPoint::class.java) as AppComponent)
            .viewModelFactorySource()
        return SavedViewModelFactory(
            prefsComponent.viewModelKeys,
            factory,
            prefsComponent.componentBuilder
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are set only while they are null, so an existing value is never overwritten.
        if (application is GeneratedComponentManager<*>) {
            val registry = getComponent().retainedManager
            val activity = registry.owner
            val factory = ComponentFactory(registry.activity)
            component = ViewModelProvider(activity, factory)
                .get(ComponentViewModel::class)
                .holder
            component?.let { holder ->
                if (holder.extras == null) {
                    holder.extras = defaultViewModelCreationExtras
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Extras are cleared on destroy so the holder keeps none past this instance.
        component?.let { holder ->
            holder.extras = null
        }
    }
}
