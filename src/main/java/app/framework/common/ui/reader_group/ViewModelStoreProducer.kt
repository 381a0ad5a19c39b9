/*
 * Returns the view model store of the lazily resolved owner; the cast throws if that owner is not
 * a ViewModelStoreOwner.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
class ViewModelStoreProducer(private val ownerDelegate: Lazy<*>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
