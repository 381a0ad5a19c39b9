package app.util6

import android.graphics.Paint
import android.text.TextPaint

/**
 * A holder that the shrinker merged for several kinds (the reader's text paints are kind 11). The
 * comment API holder (comment.api.CommentApiHolder) keeps one; no member of it is read there.
 */
class ResourceWrapper(val kind: Int) {
    /** Kind 11 (others hold none): the body text paint, the header and footer info paint, and the chapter title paint; TextLayout styles them. */
    val source: Any? = if (kind == 11) TextPaint(Paint.ANTI_ALIAS_FLAG) else null
    val extra: Any? = if (kind == 11) TextPaint(Paint.ANTI_ALIAS_FLAG) else null
    val cache: Any? = if (kind == 11) TextPaint(Paint.ANTI_ALIAS_FLAG) else null
    val textPaint: TextPaint get() = source as TextPaint
    /** The height of one line of info text (ascent to descent). */
    val textHeight: Float get() = infoFontHeight()

    fun infoFontHeight(): Float = (extra as Paint).fontMetrics.let { Math.abs(it.ascent - it.descent) }
}
