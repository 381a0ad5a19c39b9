/*
 * Copies a platform BackEvent's touch X, touch Y, progress and swipe edge into plain fields once
 * at construction, reading each through a_2.a, and renders them as one labelled string.
 */
package androidx.activity

import android.window.BackEvent

/**
 * Snapshot of a back gesture event: touch X and Y, progress and swipe edge.
 */
class b_2(backEvent: BackEvent) {
    /**
     * Touch X; b, c and d hold touch Y, progress and swipe edge in that order, matching the
     * toString labels.
     */
    @JvmField val a_5: Float

    @JvmField val b: Float

    @JvmField val c: Float

    @JvmField val d: Int

    init {
        val api = a_2.a
        val touchX = api.d(backEvent)
        val touchY = api.e(backEvent)
        val progress = api.b(backEvent)
        val swipeEdge = api.c(backEvent)
        a_5 = touchX
        b = touchY
        c = progress
        d = swipeEdge
    }

    override fun toString(): String =
        buildString {
            append("BackEventCompat{")
            append("touchX=")
            append(a_5)
            append(", touchY=")
            append(b)
            append(", progress=")
            append(c)
            append(", swipeEdge=")
            append(d)
            append('}')
        }
}
