/*
 * Supplies creation extras for a view model: the given producer's non-null result first, else the
 * owner's default extras, else empty extras.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("UNCHECKED_CAST")
class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<*>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Reached when the producer is absent or returns null, so the lazy owner is only forced
        // here.
        val owner = ownerDelegate.value as ViewModelStoreOwner
        val fragment = owner as? HasDefaultViewModelProviderFactory
        if (fragment != null) return fragment.defaultViewModelCreationExtras
        return CreationExtras.Empty
    }
}
