/*
 * Wraps an Android Drawable as a painter, pushing alpha, color filter and layout direction
 * straight onto the drawable and, when drawing, sizing it to the draw area before drawing it onto
 * the canvas's underlying object. The holders h (a redraw tick) and i (the intrinsic size) are
 * written by the b_2 callback that f installs on the drawable, and are read by h(drawScope) and e.
 * Drawable invalidations therefore flow back into the painter. p undoes f by stopping any
 * animation, hiding the drawable and detaching the callback, and g shares that teardown.
 */
package com.google.accompanist.drawablepainter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

import androidx.compose.runtime.l2_2
import androidx.compose.runtime.v1_2
import androidx.compose.runtime.z0
import androidx.compose.ui.graphics.p_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.unit.LayoutDirection

import k0.f_2

import kotlin.Lazy

import l0.e_2

import lq.q_2

class DrawablePainter (
    @JvmField val drawable: Drawable
) : androidx.compose.ui.graphics.painter.c_2(), v1_2 {

    // Bumped whenever the drawable asks to be redrawn
    @JvmField
    val h: z0 = androidx.compose.runtime.c_2.t(0)

    // The drawable's intrinsic size when it has one
    @JvmField
    val i: z0 = androidx.compose.runtime.c_2.t(
        f_2(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                // Both intrinsic dimensions must be non-negative; a drawable that reports a
                // negative width or height gets the f_2.d fallback instead.
                androidx.compose.ui.input.key.c_2.H(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                f_2.d
            }
        )
    )

    /**
     * Built once, on first use in f, so every later f installs the same b_2 instance that points
     * back to this painter.
     */
    @JvmField
    val callback: Lazy<*> = lazy { b_2(this) }

    init {
        // Only drawables with a real intrinsic size get bounds here; h(drawScope) resets the
        // bounds to the draw area on every draw anyway.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun a(alpha: Float): Boolean {
        // Drawable alpha runs from 0 to 255, so the 0..1 value is scaled by 255 first (0.5 gives
        // 127.5), then passed through iq.c_2.b and q_2.c with the bounds 0 and 255.
        drawable.alpha = q_2.c(iq.c_2.b(alpha * 255), 0, 255)
        return true
    }

    override fun b(colorFilter: s_2?): Boolean {
        // A null filter clears the drawable's color filter.
        drawable.colorFilter = colorFilter?.a
        return true
    }

    override fun c(layoutDirection: LayoutDirection) {
        drawable.setLayoutDirection(
            when (layoutDirection) {
                // 0 and 1 are the values of View.LAYOUT_DIRECTION_LTR and LAYOUT_DIRECTION_RTL,
                // which Drawable.setLayoutDirection expects.
                LayoutDirection.Ltr -> 0
                LayoutDirection.Rtl -> 1
            }
        )
    }

    /**
     * Reads i, so the value changes whenever b_2 stores a newly reported intrinsic size.
     */
    override fun e(): Long = ((i as l2_2).value as f_2).a

    override fun f() {
        // The callback goes on before setVisible and start, so any redraw or frame scheduling
        // those calls trigger already reaches b_2.
        drawable.callback = callback.value as Drawable.Callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun g() {
        p()
    }

    override fun h(drawScope: e_2) {
        val canvas: p_2 = drawScope.V().C()
        // Reading this ensures that we invalidate when invalidateDrawable() is called.
        ((h as l2_2).value as Number).toInt()

        // The bounds follow the current draw size on every call, so the drawable is stretched to
        // fill the area rather than kept at its intrinsic size.
        drawable.setBounds(0, 0, iq.c_2.b(f_2.d(drawScope.b())), iq.c_2.b(f_2.b(drawScope.b())))
        // The finally block makes sure canvas.f runs after canvas.k even if draw throws.
        try {
            canvas.k()
            drawable.draw((canvas as androidx.compose.ui.graphics.b_2).a)
        } finally {
            canvas.f()
        }
    }

    override fun p() {
        // If our Drawable supports animations, stop it
        if (drawable is Animatable) drawable.stop()

        // Dropping the callback last means later invalidations no longer bump h or rewrite i.
        drawable.setVisible(false, false)
        drawable.callback = null
    }
}
