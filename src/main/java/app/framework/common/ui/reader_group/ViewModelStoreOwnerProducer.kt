/*
 * Adapts a fragment producer into a store-owner producer and calls it again on each invocation.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Fragment) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
