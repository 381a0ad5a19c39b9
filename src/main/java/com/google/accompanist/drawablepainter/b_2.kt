/*
 * Serves as the Drawable.Callback for a DrawablePainter. An invalidation raises the painter's h
 * tick and recomputes its stored intrinsic size in i. Schedule and unschedule requests go to the
 * Handler held lazily in d_2.a.
 */
package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import android.os.Handler

import androidx.compose.runtime.l2_2

import k0.f_2

import kotlin.Lazy

class b_2 (
    @JvmField val a: DrawablePainter
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        val painter = a
        // Bump the redraw tick, then refresh the cached intrinsic size of the painter's drawable
        (painter.h as l2_2).value = ((painter.h as l2_2).value as Number).toInt() + 1
        val drawable = painter.drawable
        // The size is recomputed because an invalidated drawable may report new intrinsic
        // dimensions; a negative dimension stores the f_2.d fallback, as the painter's constructor
        // does.
        val size = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            androidx.compose.ui.input.key.c_2.H(drawable.intrinsicWidth, drawable.intrinsicHeight)
        } else {
            f_2.d
        }
        (painter.i as l2_2).value = f_2(size)
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        ((d_2.a as Lazy<*>).value as Handler).postAtTime(what, time)
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        ((d_2.a as Lazy<*>).value as Handler).removeCallbacks(what)
    }
}
