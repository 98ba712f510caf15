/*
 * Whatever class is asked for, create returns a new ComponentViewModel cast unchecked to T, so
 * this factory serves only that class.
 */
package injection.managers

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the retained ViewModel that holds a screen's retained component. */
class ComponentFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ComponentViewModel() as T
}
