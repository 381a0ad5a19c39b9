/*
 * Paints a row of two rounded rectangles holding an icon, labels, a count drawable and optional
 * text, all read from the instance cast to TextLayoutMeasure, so every concrete subclass must also
 * be one or the casts throw ClassCastException. draw fills both rectangles first. It then places
 * titleLabel and secondLabel in the first rectangle, and firstLabel, countLabel and text in the
 * second. One textPaint serves every fill and string, so each stage sets its colour and then
 * reapplies paintAlpha, which setAlpha stores.
 */
package app.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import app.util6.CommonUtils
import ui.badge.TextLayoutMeasure

 abstract class ChapterCommentDrawable : drawable.ChapterEndGiftAndCommentBaseDrawable(0) {
    /**
     * Last alpha from setAlpha, 0 to 255, starting fully opaque; draw multiplies it into each
     * colour because setting textPaint.color replaces the paint's alpha.
     */
    private var paintAlpha = 255
    override fun draw(canvas: Canvas) {
        val thiz = this as TextLayoutMeasure

        val topY = thiz.bounds.top

        val backgroudColor = ContextCompat.getColor(
            thiz.context,
            R.color.color_bg_reader_chapter_comment
        )
        thiz.textPaint.color = backgroudColor
        // Scales the colour's own alpha: a fully opaque colour with paintAlpha 128 gives 255 * 128
        // / 255 = 128.
        thiz.textPaint.alpha = thiz.textPaint.alpha * paintAlpha / 255
        // The first rectangle is maxWidth wide and minWidth high, from the bounds' left and top
        // edges.
        thiz.firstRect.set(
            thiz.bounds.left.toFloat(),
            topY.toFloat(),
            thiz.bounds.left.toFloat() + thiz.maxWidth,
            topY + thiz.minWidth.toFloat()
        )
        canvas.drawRoundRect(thiz.firstRect, CommonUtils.dpToPixelsFloat(4f),
            CommonUtils.dpToPixelsFloat(4f), thiz.textPaint
        )


        // The second rectangle starts a converted 12f gap right of the first and ends a converted
        // 16f short of layout.contentWidth, with the same height.
        thiz.secondRect.set(
            thiz.bounds.left.toFloat() + thiz.maxWidth + CommonUtils.dpToPixelsFloat(12f)
                .toInt(),
            topY.toFloat(),
            thiz.layout.contentWidth - CommonUtils.dpToPixelsFloat(16f).toInt(),
            topY + thiz.minWidth.toFloat()
        )
        canvas.drawRoundRect(thiz.secondRect, CommonUtils.dpToPixelsFloat(4f),
            CommonUtils.dpToPixelsFloat(4f), thiz.textPaint
        )


        // This is the width left after the icon, the secondLabel text and a converted 4f gap; half
        // of it on each side centres that group in the first rectangle.
        val remainWidth =
            (thiz.maxWidth - thiz.iconSize - thiz.secondBounds.width()) - CommonUtils.dpToPixelsFloat(
                4f
            ).toInt()
        val iconOffset = remainWidth / 2
        // Centres the icon vertically: with minWidth 40 and iconSize 16 it is inset (40 - 16) / 2
        // = 12 at top and bottom.
        thiz.titleLabel.value.setBounds(
            ((thiz.firstRect.left) + iconOffset).toInt(),
            topY + ((thiz.minWidth.toFloat() - thiz.iconSize.toFloat()) / 2.0f).toInt(),
            (((thiz.firstRect.left) + iconOffset) + thiz.iconSize).toInt(),
            topY + thiz.minWidth.toInt() - ((thiz.minWidth.toFloat() - thiz.iconSize.toFloat()) / 2.0f).toInt()
        )
        thiz.titleLabel.value.draw(canvas)


        // The colour is set again so the alpha scaling starts from the colour's alpha instead of
        // compounding on the earlier result.
        thiz.textPaint.color = ContextCompat.getColor(
            thiz.context,
            R.color.color_reader_chapter_comment_count
        )
        thiz.textPaint.isFakeBoldText = true
        thiz.textPaint.alpha = thiz.textPaint.alpha * paintAlpha / 255
        val secondHeigth = thiz.secondBounds.height().toFloat()
        // This gap centres the measured text height in the row, raised by a converted 2f. With
        // minWidth 40 and height 14 it is 13 minus that offset, and the baseline lands at top plus
        // 14 plus this gap.
        val secondBaseLinePosHeight =
            (thiz.minWidth.toFloat() - secondHeigth) / 2.0f - CommonUtils.dpToPixelsFloat(
                2f
            ).toInt()
        canvas.drawText(
            thiz.secondLabel,
            (thiz.firstRect.left) + iconOffset + thiz.iconSize + CommonUtils.dpToPixelsFloat(4f)
                .toInt(),
            thiz.firstRect.top + thiz.secondBounds.height() + secondBaseLinePosHeight,
            thiz.textPaint
        )


        thiz.textPaint.color = ContextCompat.getColor(
            thiz.context,
            R.color.color_reader_chapter_comment_count
        )
        thiz.textPaint.isFakeBoldText = true
        thiz.textPaint.alpha = thiz.textPaint.alpha * paintAlpha / 255
        val firstBoundsHeight =
            (thiz.minWidth.toFloat() - thiz.firstBounds.height().toFloat()) / 2.0f - CommonUtils.dpToPixelsFloat(
                1f
            ).toInt()
        canvas.drawText(
            thiz.firstLabel,
            thiz.secondRect.left + CommonUtils.dpToPixelsFloat(16f).toInt(),
            (topY + thiz.firstBounds.height() + firstBoundsHeight).toFloat(),
            thiz.textPaint
        )


        // The count drawable and text keep the colour and alpha set above; only fake bold is
        // cleared.
        thiz.textPaint.isFakeBoldText = false
        // This inset leaves a labelSpacing-high count drawable centred in the row.
        val labelOffset = (thiz.minWidth.toFloat() - thiz.labelSpacing) / 2.0f
        // The count drawable ends labelTextSize in from the second rectangle's right edge and is
        // labelPadding wide.
        thiz.countLabel.value.setBounds(
            (thiz.secondRect.right - thiz.labelTextSize - thiz.labelPadding).toInt(),
            (thiz.secondRect.top + labelOffset).toInt(),
            (thiz.secondRect.right - thiz.labelTextSize).toInt(),
            (thiz.secondRect.bottom - labelOffset).toInt()
        )
        thiz.countLabel.value.draw(canvas)

        // text is drawn only when lineCount is positive, ending a converted 4f left of the count
        // drawable.
        if(thiz.lineCount > 0) {
            val thirdHeight =
                (thiz.minWidth.toFloat() - thiz.thirdBounds.height()) / 2.0f - CommonUtils.dpToPixelsFloat(
                    1f
                ).toInt()
            canvas.drawText(
                thiz.text,
                thiz.countLabel.value.bounds.left - thiz.thirdBounds.width() - CommonUtils.dpToPixelsFloat(
                    4f
                ),
                topY + thiz.thirdBounds.height() + thirdHeight,
                thiz.textPaint
            )
        }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Sets the paint directly and also stores the value, since draw overwrites textPaint.alpha
     * whenever it sets a colour.
     */
    override fun setAlpha(alpha: Int) {
        val thiz = this as TextLayoutMeasure
        thiz.textPaint.alpha = alpha
        paintAlpha = alpha
        invalidateSelf()
    }

    /**
     * The filter goes only on the shared textPaint, which draws the fills and strings; it is not
     * passed to titleLabel or countLabel.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        val thiz = this as TextLayoutMeasure
        thiz.textPaint.colorFilter = colorFilter
        invalidateSelf()
    }

}
