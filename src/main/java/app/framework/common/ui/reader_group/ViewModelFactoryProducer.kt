/*
 * Picks the view model factory: the lazily resolved owner's default factory when it offers one,
 * otherwise the fragment's own default factory.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value as ViewModelStoreOwner
        // An owner that does not implement HasDefaultViewModelProviderFactory yields null here, so
        // the fragment's factory is used instead.
        val hasDefault = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (hasDefault != null) return hasDefault
        return fragment.defaultViewModelProviderFactory
    }
}
