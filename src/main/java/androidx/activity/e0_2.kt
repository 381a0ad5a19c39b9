/*
 * Keeps a stack of back callbacks and sends each back event to the newest enabled one, running a
 * when none is enabled. Callbacks join directly through b, which returns a d0_2 that undoes the
 * registration, or through a, which ties them to a lifecycle via c0_2. On API 33 and up a platform
 * callback is built into d and, once e is set, registered with e only while at least one callback
 * is enabled.
 */
package androidx.activity

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class e0_2(@JvmField val a: Runnable) {

    // Callback of the back gesture in progress, if any.
    @JvmField var c: OnBackPressedCallback? = null

    @JvmField var e: OnBackInvokedDispatcher? = null

    /**
     * Whether d is currently registered with e, so e() never registers or unregisters twice in a
     * row.
     */
    @JvmField var f: Boolean = false

    /**
     * Last result of f(), compared so e() is skipped when the enabled state has not changed.
     */
    @JvmField var g: Boolean = false

    /**
     * Appended at the end and searched from the end, so the newest enabled callback wins.
     */
    @JvmField val b: ArrayDeque<OnBackPressedCallback> = ArrayDeque()

    @JvmField var d: OnBackInvokedCallback? = null

    init {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 33) {
            // Below API 33 d stays null, so e() returns at once.
            d = if (sdk >= 34) {
                b0.a.a(
                    `OnBackPressedDispatcher$1`(this),
                    `OnBackPressedDispatcher$2`(this),
                    `OnBackPressedDispatcher$3`(this),
                    `OnBackPressedDispatcher$4`(this)
                )
            } else {
                z_2.a.a(`OnBackPressedDispatcher$5`(this))
            }
        }
    }

    fun a(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            return // Already destroyed, nothing to do here
        }
        // Only the lifecycle link is made here; the callback enters b on ON_START through c0_2.
        onBackPressedCallback.addCancellable(
            c0_2(
                this,
                lifecycle,
                onBackPressedCallback
            )
        )
        f()
        onBackPressedCallback.enabledChangedCallback = `OnBackPressedDispatcher$addCallback$1`(this)
    }

    fun b(onBackPressedCallback: OnBackPressedCallback): d0_2 {
        b.addLast(onBackPressedCallback)
        val cancellable = d0_2(this, onBackPressedCallback)
        onBackPressedCallback.addCancellable(cancellable)
        f()
        onBackPressedCallback.enabledChangedCallback = `OnBackPressedDispatcher$addCancellableCallback$1`(this)
        return cancellable
    }

    fun c() {
        // A gesture in progress keeps its callback; otherwise, with [A enabled, B disabled], A is
        // picked.
        val callback = c ?: b.findLast { it.isEnabled }
        c = null
        callback?.a()
    }

    fun d() {
        val callback = c ?: b.findLast { it.isEnabled }
        c = null
        if (callback != null) {
            callback.b()
            return
        }
        // Reached only when no gesture is in progress and no callback is enabled.
        a.run()
    }

    // Registers or unregisters the platform back callback to match whether any callback is enabled.
    fun e(enabled: Boolean) {
        val dispatcher = e ?: return
        val callback = d ?: return
        val api = z_2.a
        if (enabled && !f) {
            api.b(dispatcher, 0, callback)
            f = true
            return
        }
        if (!enabled && f) {
            api.c(dispatcher, callback)
            f = false
        }
    }

    fun f() {
        val previous = g
        val enabled = b.any { it.isEnabled }
        g = enabled
        if (enabled != previous && Build.VERSION.SDK_INT >= 33) {
            e(enabled)
        }
    }
}
