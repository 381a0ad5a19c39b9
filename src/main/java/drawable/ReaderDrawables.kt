package drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The reader page's drawables. Their art is missing: each is one plain solid shape over its
 * bounds, in a colour of its own, drawn by PageView where its page shows it.
 */
open class SolidDrawable(color: Int) : Drawable() {
    @JvmField val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** The bookmark mark in a marked page's top corner: the given icon, or a red ribbon. */
class BookmarkDrawable(val icon: Drawable?) : SolidDrawable(Color.parseColor("#E53935")) {
    override fun draw(canvas: Canvas) {
        if (icon == null) {
            super.draw(canvas)
            return
        }
        icon.bounds = bounds
        icon.draw(canvas)
    }
}

/** The band behind the paragraph a long press selected. */
class SelectedParagraphDrawable : SolidDrawable(Color.parseColor("#3342A5F5"))

/** The background behind a paragraph's comment count. */
abstract class CommentBgBaseDrawable(color: Int) : SolidDrawable(color)

/** The chapter end's gift and comment bar. */
open class ChapterEndGiftAndCommentBaseDrawable(color: Int) : SolidDrawable(color)

/** The chapter end's list of comments. */
open class ChapterEndCommentListBaseDrawable(color: Int) : SolidDrawable(color)

/** The chapter end's ad area. */
class ChapterEndAdDrawable : SolidDrawable(Color.parseColor("#FFE0E0E0"))

/** The "read on" star mark. */
class StarReadDrawable : SolidDrawable(Color.parseColor("#FFFFC107"))
