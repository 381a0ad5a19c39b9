/*
 * Ties a back callback to a lifecycle: each ON_START registers it with dispatcher d and keeps the
 * returned handle in c, ON_STOP cancels that handle, and ON_DESTROY or cancel() detaches
 * everything.
 */
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class c0_2(
    @JvmField val d: e0_2,
    @JvmField val a: Lifecycle,
    @JvmField val b: OnBackPressedCallback,
) : LifecycleEventObserver, Cancellable {
    @JvmField var c: d0_2? = null

    init {
        a.addObserver(this)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_START) {
            c = d.b(b)
        } else if (event == Lifecycle.Event.ON_STOP) {
            // c is not cleared here; the next ON_START overwrites it with a fresh handle.
            c?.cancel()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            cancel()
        }
    }

    override fun cancel() {
        a.removeObserver(this)
        b.removeCancellable(this)
        c?.cancel()
        c = null
    }
}
