/*
 * The holder lives as long as this ViewModel stays in the screen's ViewModelStore.
 */
package injection.managers

import androidx.lifecycle.ViewModel

/** Keeps a screen's ComponentHolder across configuration changes. */
class ComponentViewModel : ViewModel() {
    val holder = ComponentHolder()
}
