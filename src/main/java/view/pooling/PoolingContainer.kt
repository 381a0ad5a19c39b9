/*
 * Keeps release listeners in a holder stored as a view tag and notifies them across a view tree.
 */
package view.pooling

import android.view.View
import androidx.core.view.allViews

abstract class PoolingContainer {
    companion object {
        internal val poolingContainerListenerHolderTag =
            PoolingContainerIds.pooling_container_listener_holder_tag

        internal val isPoolingContainerTag =
            PoolingContainerIds.is_pooling_container_tag

        fun notifyViewsReleased(view: View) {
            // allViews includes the view itself and every descendant; views without a holder get
            // an empty one attached as a side effect.
            view.allViews.forEach {
                val listeners = getOrCreateHolder(it).listeners
                // Listeners are notified from the last one to the first one.
                for (i in listeners.lastIndex downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }

        fun getOrCreateHolder(view: View): PoolingContainerHolder =
            view.getTag(poolingContainerListenerHolderTag) as PoolingContainerHolder?
                ?: PoolingContainerHolder().also {
                    view.setTag(poolingContainerListenerHolderTag, it)
                }
    }
}
