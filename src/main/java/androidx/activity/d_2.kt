/*
 * Lifecycle observer whose action depends on a: kind 0 cancels pending input events on the
 * activity's decor view when it stops, and any other kind passes every event to
 * ComponentActivity.c.
 */
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class d_2(activity: ComponentActivity, i: Int) : LifecycleEventObserver {
    @JvmField val a: Int = i

    @JvmField val b: ComponentActivity = activity

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (a) {
            0 -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    b.window?.peekDecorView()?.cancelPendingInputEvents()
                }
            }
            else -> {
                ComponentActivity.c(b, source, event)
            }
        }
    }
}
