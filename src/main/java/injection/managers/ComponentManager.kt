/*
 * Builds one AppComponent per screen on first request and caches it in a volatile field. The
 * component joins the application's singleton component with a retained SingletonComponent.
 * RetainedManager gets that retained part from a ComponentViewModel, so a screen recreated after a
 * configuration change gets the same instance back.
 */
package injection.managers

import androidx.activity.ComponentActivity
import app.di.AppComponent
import app.di.SingletonComponent
import app.di.SingletonComponentImpl
import components.ComponentSource

/**
 * Builds and keeps one screen's activity component. Its retained part (SingletonComponent) lives in
 * the screen's ViewModelStore, so it survives configuration changes.
 */
class ComponentManager(private val activity: ComponentActivity) {
    @Volatile
    private var component: AppComponent? = null
    val retainedManager = RetainedManager(activity)

    fun generatedComponent(): Any {
        // This first check runs without locking; the second check inside the lock keeps two
        // threads from both building a component.
        component?.let { return it }
        synchronized(this) {
            component?.let { return it }
            // Throws ClassCastException if the application isn't a ComponentSource or if its
            // component isn't a SingletonComponentImpl.
            val singleton = (activity.application as ComponentSource).component() as SingletonComponentImpl
            val retained = retainedManager.retainedComponent(singleton)
            return AppComponent(singleton, retained).also {
                it.activity = activity
                component = it
            }
        }
    }

    /** The screen whose ViewModelStore keeps the retained component. */
    class RetainedManager(val activity: ComponentActivity) {
        val owner: ComponentActivity get() = activity

        fun retainedComponent(singleton: SingletonComponentImpl): SingletonComponent {
            val holder = androidx.lifecycle.ViewModelProvider(owner, ComponentFactory(activity))
                .get(ComponentViewModel::class.java).holder
            // On a screen's first call a new SingletonComponent is stored in the holder; after a
            // rotation the provider returns the same ViewModel, and so the same instance.
            return holder.retained ?: SingletonComponent(singleton).also { holder.retained = it }
        }
    }
}
