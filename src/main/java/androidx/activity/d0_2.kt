/*
 * Undoes one e0_2.b registration: drops the callback from deque b, calls a() and clears it if it
 * is the gesture in progress, then runs and clears its enabled-change hook.
 */
package androidx.activity

class d0_2(
    @JvmField val b: e0_2,
    @JvmField val a: OnBackPressedCallback,
) : Cancellable {
    override fun cancel() {
        val dispatcher = b
        dispatcher.b.remove(a)
        if (dispatcher.c == a) {
            a.a()
            dispatcher.c = null
        }
        a.removeCancellable(this)
        a.enabledChangedCallback?.invoke()
        a.enabledChangedCallback = null
    }
}
