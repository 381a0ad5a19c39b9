package group.deny.app.reader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import app.model.BookInfo
import lib.ui.util.view.res.dimens.dp2px
import lib.ui.util.view.res.dimens.sp2px
import reader.engine.render.layout.ReaderLayout
import reader.engine.render.text.TextLine

internal class CoverItem(
    private val book: BookInfo,
    index: Int,
    context: Context
) {
    private val items = ArrayList<TextLine>()
    private val copyrightHint = context.getString(R.string.copyright_hint)
    private val textPaint = TextPaint()
    private val readerCopyright = context.getString(R.string.copyright_reader)
    private val canvas = Canvas()
    /**
     * Loaded on first draw; the !! throws if the drawable cannot be resolved.
     */
    private val decorationImage: Lazy<Drawable> = lazy {
        ContextCompat.getDrawable(context, R.drawable.reader_cover_bg_default)!!
    }
    private val appName = context.getString(R.string.app_name)

    fun draw(
        background: Bitmap,
        bitmap: Bitmap,
        coverCache: Bitmap?,
        layout: ReaderLayout
    ) {

        val width = layout.width
        val height = layout.height
        canvas.setBitmap(bitmap)
        canvas.drawBitmap(background, 0f, 0f, null)
        val decorationImage = decorationImage
        // The cover sits five status-bar heights down and spans the middle half of the width with
        // a height of two thirds of the width; for width 1080 and a 24px status bar it covers x
        // 270..810, y 120..840.
        val coverTop = 5f * layout.statusBarManager.statusBarHeight()
        decorationImage.value.setBounds((width / 4).toInt(), coverTop.toInt(), (width * 3 / 4).toInt(), (coverTop + width * 2 / 3f).toInt())
        decorationImage.value.draw(canvas)

        var startY = 5f * layout.statusBarManager.statusBarHeight()

        if (coverCache != null) {
            // The cached cover is drawn unscaled from the same top-left corner as the decoration.
            canvas.drawBitmap(coverCache, width / 4, startY, null)
        }

        textPaint.set(layout.textParagraphManager.contentTextPaint)
        textPaint.textSize = 24f.sp2px()
        textPaint.textAlign = Paint.Align.CENTER

        // The title starts below the cover area plus a 42dp gap, e.g. at 840 plus 42dp in the
        // example above.
        startY += width * 2 / 3f

        startY += 42f.dp2px()

        val lineSpacing = layout.textParagraphManager.lineSpacing

        // The book title is laid out once, within the width less both paddings taken twice.
        if (items.isEmpty()) items.addAll(layout.layoutText(book.title, width - (layout.config.paddingRight + layout.config.paddingLeft) * 2f))

        for (item in items) {
            val itemWidth = item.width
            // Each title line is centred on its own measured width.
            val x = (width - itemWidth) / 2f
            layout.drawText(canvas, item, x, startY)
            startY += lineSpacing
        }

        textPaint.isFakeBoldText = false

        textPaint.textSize = 12f.sp2px()
        val fontMetricsInt = textPaint.fontMetricsInt
        // top is negative, so this is the full line height, bottom minus top.
        val lineHeight = -fontMetricsInt.top + fontMetricsInt.bottom

        startY = height * 4 / 5f
        canvas.drawText(readerCopyright, width / 2f, startY, textPaint)
        startY += lineHeight
        canvas.drawText(copyrightHint, width / 2f, startY, textPaint)
        canvas.setBitmap(null)
    }
}
