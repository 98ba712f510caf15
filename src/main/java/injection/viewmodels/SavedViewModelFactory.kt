/*
 * Turns the requested ViewModel class into an index by its name and asks a component built for
 * this call to provide it; classes that aren't listed go to the delegate with the same extras.
 */
package injection.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.SwitchingProvider
import app.factory.IndexedFactory
import providers.ClassKeyMap

/**
 * The screens' ViewModel factory: a view model named in viewModelKeys is built by the DI graph
 * (its position there is its SwitchingProvider index); any other goes to the default factory.
 */
class SavedViewModelFactory(
    private val viewModelKeys: ClassKeyMap,
    private val delegate: ViewModelProvider.Factory,
    private val componentBuilder: IndexedFactory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // indexOf takes the first match; for example, keys [a.A, b.B] with b.B give 1, and a class
        // not listed gives -1.
        val index = viewModelKeys.keys.indexOf(modelClass.name)
        if (index < 0) return delegate.create(modelClass, extras)
        // build() is called on every create call, not once per factory.
        val component = componentBuilder.build()
        // cast throws ClassCastException if the provided object isn't of the requested class.
        return modelClass.cast(SwitchingProvider(component.parent, component, index).get())!!
    }
}
