/*
 * Resolves the view-model factory for a lazily resolved owner, using the owner's own default
 * factory and otherwise the given fragment's default factory.
 */
package app.map.location

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentFactoryLambda(private val fragment: SetLocationFragment, private val ownerLazy: Lazy<Any>) :
    () -> Any {

    override fun invoke(): Any {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
