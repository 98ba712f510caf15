/*
 * Supplies the creation extras for a lazily resolved owner: the owner's default extras when it
 * provides defaults, otherwise an empty set of extras.
 */
package app.map.location

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class FragmentExtrasLambda(private val ownerLazy: Lazy<Any>) : () -> Any {
    override fun invoke(): Any {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
