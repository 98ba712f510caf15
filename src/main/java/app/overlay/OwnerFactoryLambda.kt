/*
 * Supplies a view-model factory on demand: invoking it resolves the lazy owner and uses that
 * owner's default factory when it has one, otherwise the given fragment's default factory.
 */
package app.overlay

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryLambda(
    val defaultViewModelProviderFactory: Fragment,
    val ownerLazy: Lazy<out ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = ownerLazy.value
        val hasDefaultViewModelProviderFactory = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) viewModelStoreOwner else null
        return hasDefaultViewModelProviderFactory?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory.defaultViewModelProviderFactory
    }
}
