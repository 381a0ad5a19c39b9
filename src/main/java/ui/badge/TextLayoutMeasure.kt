/*
 * Holds pixel sizes, a 12sp text paint and two localized labels for a chapter comment drawable,
 * and measures both labels' text bounds once at construction.
 */
package ui.badge

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import com.obvevel.app.R
import androidx.core.content.ContextCompat
import app.util6.CommonUtils
import app.drawables.ChapterCommentDrawable
import app.text.layout.TextLayout

class TextLayoutMeasure(
    val context: Context,
    val layout: TextLayout
) : ChapterCommentDrawable() {
    /**
     * These are Lazy objects rather than delegates, so callers read .value; the !! throws if the
     * drawable cannot be loaded.
     */
    val titleLabel = lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_reward_gift)!!
    }
    val countLabel = lazy {
        ContextCompat.getDrawable(context, R.drawable.comment_all_reply_arrow)!!
    }
    /**
     * Resolved on first access, which the init block triggers.
     */
    val firstLabel: String by lazy { context.getString(R.string.chapter_comment_details) }
    val secondLabel: String by lazy { context.getString(R.string.reader_chapter_end_gift) }

    val textPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = CommonUtils.spToPixelsFloat(12f)
    }
    var lineCount = 0
    val minWidth = CommonUtils.dpToPixelsFloat(40f)
    val minHeight = CommonUtils.dpToPixelsFloat(40f)
    val iconSize = CommonUtils.dpToPixelsFloat(20).toInt()
    val labelPadding = CommonUtils.dpToPixelsFloat(12f)
    val labelSpacing = CommonUtils.dpToPixelsFloat(12f)
    val labelTextSize = CommonUtils.dpToPixelsFloat(12f)
    val maxWidth = CommonUtils.dpToPixelsFloat(80).toInt()


    var text: String = ""
    val firstRect = RectF()
    val secondRect = RectF()
    val firstBounds = Rect()
    val secondBounds = Rect()
    val thirdBounds = Rect()


    /**
     * Runs after the property initializers above, so textPaint and the labels are ready; each
     * bounds rect receives its label's tight bounds at 12sp.
     */
    init {
        textPaint.getTextBounds(firstLabel, 0, firstLabel.length, firstBounds)
        textPaint.getTextBounds(secondLabel, 0, secondLabel.length, secondBounds)
        if (lineCount > 0) {
            textPaint.getTextBounds(text, 0, text.length, thirdBounds)
        }
    }
}
