/*
 * Supplies a ViewModelStore from a lazily resolved owner. Every kind returns the same owner's
 * store, and the owner is created on the first invoke.
 */
package app.map.location

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
    private val kind: Int
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return when (kind) {
            0 -> lazyOwner.value.viewModelStore
            1 -> lazyOwner.value.viewModelStore
            else -> lazyOwner.value.viewModelStore
        }
    }
}
