package app.util6

import android.graphics.Paint
import android.text.TextPaint

/**
 * A holder that the shrinker merged for several kinds (the reader's text paints are kind 11). The
 * comment API holder (comment.api.CommentApiHolder) keeps one; no member of it is read there.
 */
class ResourceWrapper(val kind: Int) {
    /** Kind 11: the body text paint, the header and footer info paint, and the chapter title paint; TextLayout styles them. */
    val source = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val extra = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val cache = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val textPaint: TextPaint get() = source
    /** The height of one line of info text (ascent to descent). */
    val textHeight: Float get() = infoFontHeight()

    fun infoFontHeight(): Float = extra.fontMetrics.let { Math.abs(it.ascent - it.descent) }
}
