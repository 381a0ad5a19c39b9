/*
 * Builds a new HighlightTarget on each invoke, setting its anchor and target views, its shape
 * styles and its insets. Because the class implements () -> HighlightTarget, an instance can be
 * passed wherever such a lambda is expected. Kinds 0 to 3 produce identical targets, and every
 * other kind differs only in the two dp-based insets.
 */
package com.briveto.app.ui.bookdetail

import android.view.View
import app.ui.gravity.HighlightShape
import app.ui.gravity.HighlightTarget
import app.ui.gravity.Insets
import app.util6.CommonUtils

class HighlightConfigFactory constructor(
    private val highlightView: View,
    private val tipsView: View,
    private val kind: Int
) : () -> HighlightTarget {

    /**
     * No state is kept between calls, so callers never share a target.
     */
    override fun invoke(): HighlightTarget {
        val target = HighlightTarget()
        return when (kind) {
            0 -> {
                target.anchorView = highlightView
                target.targetView = tipsView
                // Clearing before addAll leaves only the HEART and OVAL shapes, whatever the
                // target started with.
                val shapes = HighlightShape.HEART.plus(HighlightShape.OVAL)
                val styles = target.styles
                styles.clear()
                styles.addAll(shapes)
                // Only the two middle values go through dpToPixelsFloat, while 0 and 9 are passed
                // as raw ints. toInt() truncates toward zero, so at density 2.75 a value of 3 dp
                // becomes 8.25 and then 8, and -2 dp becomes -5.5 and then -5, not -6.
                target.insets = Insets(
                    0,
                    CommonUtils.dpToPixelsFloat(3).toInt(),
                    CommonUtils.dpToPixelsFloat(-2).toInt(),
                    9
                )
                target
            }
            1 -> {
                target.anchorView = highlightView
                target.targetView = tipsView
                val shapes = HighlightShape.HEART.plus(HighlightShape.OVAL)
                val styles = target.styles
                styles.clear()
                styles.addAll(shapes)
                target.insets = Insets(
                    0,
                    CommonUtils.dpToPixelsFloat(3).toInt(),
                    CommonUtils.dpToPixelsFloat(-2).toInt(),
                    9
                )
                target
            }
            2 -> {
                target.anchorView = highlightView
                target.targetView = tipsView
                val shapes = HighlightShape.HEART.plus(HighlightShape.OVAL)
                val styles = target.styles
                styles.clear()
                styles.addAll(shapes)
                target.insets = Insets(
                    0,
                    CommonUtils.dpToPixelsFloat(3).toInt(),
                    CommonUtils.dpToPixelsFloat(-2).toInt(),
                    9
                )
                target
            }
            3 -> {
                target.anchorView = highlightView
                target.targetView = tipsView
                val shapes = HighlightShape.HEART.plus(HighlightShape.OVAL)
                val styles = target.styles
                styles.clear()
                styles.addAll(shapes)
                target.insets = Insets(
                    0,
                    CommonUtils.dpToPixelsFloat(3).toInt(),
                    CommonUtils.dpToPixelsFloat(-2).toInt(),
                    9
                )
                target
            }
            else -> {
                target.anchorView = highlightView
                target.targetView = tipsView
                val shapes = HighlightShape.HEART.plus(HighlightShape.OVAL)
                val styles = target.styles
                styles.clear()
                styles.addAll(shapes)
                // This branch alone uses -5 and -32 dp for the middle insets. At density 2.75
                // these give -13.75, truncated to -13, and -88.
                target.insets = Insets(
                    0,
                    CommonUtils.dpToPixelsFloat(-5).toInt(),
                    CommonUtils.dpToPixelsFloat(-32).toInt(),
                    9
                )
                target
            }
        }
    }
}
