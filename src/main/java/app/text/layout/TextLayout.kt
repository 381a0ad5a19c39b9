/*
 * Measures, wraps and draws reader body text using three paints from ResourceWrapper: source for
 * body text, extra for secondary lines and cache for chapter titles. Settings changes restyle all
 * three paints through onConfigChanged. The host must set pageWidth and pageHeight before
 * wrapping, because contentWidth and the page height budget are derived from them. wrapWords
 * measures words and builds Lines, layoutLines passes them with the spacing settings to
 * AppUtils.layoutLines for paging, and drawPage paints each page. Each body wrap stores the hyphen
 * width in AppUtils.scaleFactor and drawPage reads it, so layoutTitle puts the body value back
 * after its own wrap.
 */
package app.text.layout

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import reader.ReaderSettings
import reader.ReflowListener
import app.util6.ResourceWrapper
import pagination.LayoutPage
import pagination.Line
import pagination.Word
import app.util3.AppUtils

/**
 * Lays out body text into [Line]s for the reader to paginate, and draws
 * laid-out pages.
 */
class TextLayout(val paints: ResourceWrapper, val settings: ReaderSettings) : ReflowListener {

    /**
     * Page size in pixels stays zero until the host sets it, while indentWidth is recomputed on
     * every restyle.
     */
    var pageWidth = 0f; var pageHeight = 0f; var indentWidth = 0f

    /**
     * Registers for settings changes first, then styles the paints so that indentWidth is valid
     * before any wrap.
     */
    init { settings.addObserver(this); applyPaintStyle() }

    /**
     * Every change restyles all paints, whichever flags are set.
     */
    override fun onConfigChanged(content: Boolean, paint: Boolean, justify: Boolean) = applyPaintStyle()

    /**
     * All three paints share the typeface. The title paint is 1.35 times the primary size,
     * truncated, so a primary size of 20 gives 27. The indent is the body-paint width of a fixed
     * two-character string, so it follows the font and size.
     */
    private fun applyPaintStyle() { val tface = settings.typeface; (paints.source as android.text.TextPaint).typeface = tface; (paints.extra as android.graphics.Paint).typeface = tface; (paints.cache as android.text.TextPaint).typeface = tface; (paints.source as android.text.TextPaint).textSize = settings.primaryFontSize.toFloat(); (paints.extra as android.graphics.Paint).textSize = settings.secondaryFontSize.toFloat(); (paints.cache as android.text.TextPaint).textSize = (settings.primaryFontSize * 1.35).toInt().toFloat(); (paints.source as android.text.TextPaint).color = settings.theme.textColor; (paints.extra as android.graphics.Paint).color = settings.theme.secondaryColor; (paints.cache as android.text.TextPaint).color = settings.theme.textColor; indentWidth = (paints.source as android.text.TextPaint).measureText("\u7f29\u8fdb") }

    /** The chapter title wrapped as [layoutTitle] does, one string a line. */
    fun wrapText(text: String): List<String> = layoutTitle(text).map { line -> line.words.joinToString("") { it.text } }

    /** Splits [text] into words and wraps them with the title paint, without indent. */
    fun layoutTitle(text: String): ArrayList<Line> { val words = segment(text, "zh"); val maxwidth = contentWidth; val paint = paints.cache as TextPaint; val bodyHyphen = AppUtils.scaleFactor; AppUtils.scaleFactor = paint.measureText("-"); for (word in words) word.width = paint.measureText(word.text, 0, word.end); val lines = AppUtils.wrapWords(words, 0f, maxwidth); AppUtils.scaleFactor = bodyHyphen; return lines }

    /**
     * Draws each line from x 0 with no horizontal translation, and save and restore leave the
     * caller's canvas state unchanged.
     */
    fun drawPage(canvas: Canvas, page: LayoutPage, indent: Boolean) {
        val maxwidth = contentWidth
        val arcWidth = if (indent) indentWidth else 0f
        val justify = settings.justify
        val paint = paints.source as TextPaint
        val ascent = kotlin.math.abs(paint.ascent())
        canvas.save()
        for (line in page.lines) {
            val words = line.words
            val lineWidth = line.width
            if (words.isEmpty()) continue
            // A hyphenated last word gets a hyphen drawn after it, outside the word's measured
            // width.
            val hyphenated = words.last().isHyphenated
            // Justified lines spread the free space over the word gaps.
            val extraSpace = if (!line.isParagraphEnd && justify) {
                val gaps = words.count { it.isSpaceAfter }
                // For example, with maxwidth 300, a line width of 270 and 3 gaps, each gap widens
                // by 10. A hyphenated line first reserves the hyphen width held in
                // AppUtils.scaleFactor, which the most recent body wrap sets. If gaps is 0 the
                // result is infinite or NaN, but it is never added, because only words with a
                // space after take extraSpace.
                if (hyphenated) (maxwidth - AppUtils.scaleFactor - lineWidth) / gaps else (maxwidth - lineWidth) / gaps
            } else 0f
            // line.x serves as the line's top, so the baseline sits one ascent below it.
            val baseline = line.x + ascent
            var x = 0f
            for (word in words) {
                // The indent is added before a paragraph's first word, matching the arcWidth that
                // wrapWords counted into that line.
                if (word.paraStart) x += arcWidth
                canvas.drawText(word.text, 0, word.end, x, baseline, paint)
                x = if (word.isSpaceAfter) word.width + extraSpace + x else word.width + x
            }
            if (hyphenated) canvas.drawText("-", x, baseline, paint)
        }
        canvas.restore()
    }

    /**
     * Paginates wrapped lines, and a chapter with title lines reserves room above the text for
     * them.
     */
    fun layoutLines(lines: ArrayList<Line>, chapterTitleLines: Int): ArrayList<LayoutPage> {
        val normalPaint = paints.source as android.text.TextPaint
        val normalMetrics = normalPaint.fontMetrics
        val lineHeight = kotlin.math.abs(normalMetrics.ascent - normalMetrics.descent)
        // With headerMarginTop 20, a title line height of 30, two title lines and
        // headerMarginBottom 10, topSpace is 90.
        val topSpace = if (chapterTitleLines == 0) 0f else { val titlePaint = paints.cache as android.text.TextPaint; val titleMetrics = titlePaint.fontMetrics; val titleHeight = kotlin.math.abs(titleMetrics.ascent - titleMetrics.descent) * chapterTitleLines; settings.headerMarginTop + titleHeight + settings.headerMarginBottom }
        // The height budget subtracts two bands from pageHeight: a header band of text height, the
        // extra top margin and twice the top margin, and a footer band of text height and twice
        // the bottom margin.
        return AppUtils.layoutLines(topSpace, pageHeight - (paints.textHeight + (settings.marginTopExtra + (2 * settings.marginTop))) - (paints.textHeight + (2 * settings.marginBottom)), lines, lineHeight, settings.lineSpaceExtra.toFloat(), settings.paragraphSpaceExtra.toFloat(), settings.paragraphSpaceMulti)
    }
    /** Width available for text between the side margins. */
    val contentWidth: Float get() = pageWidth - settings.marginStart - settings.marginEnd
    /**
     * y is the top of the text, and adding the ascent turns it into a baseline for the secondary
     * paint.
     */
    fun drawLine(canvas: android.graphics.Canvas, text: String, x: Float, y: Float) { val paint = paints.extra as Paint; canvas.drawText(text, x, y + kotlin.math.abs(paint.ascent()), paint); paint.measureText(text) }
    fun wrapWords(source: ArrayList<Word>, indent: Boolean): ArrayList<Line> {
        val paint = paints.source as TextPaint; val maxwidth = contentWidth; val arcWidth = if (indent) indentWidth else 0f
        // Sets the body hyphen width that drawPage reserves on justified hyphenated lines, and
        // measures each word once before wrapping.
        AppUtils.scaleFactor = paint.measureText("-"); for (word in source) word.width = paint.measureText(word.text, 0, word.end)
        // Words collect in linePendingWords until one allows a break after it. The group is then
        // placed whole, either appended to currentLine or, if it overflows, used to start a new
        // line.
        val result = arrayListOf<Line>(); var currentLine = arrayListOf<Word>(); val linePendingWords = arrayListOf<Word>(); val tmpWords = arrayListOf<Word>()
        // lineWidth is the width already committed to currentLine, including the indent, and
        // linePendingWidth is the width of the pending group.
        var isFirstLine = true; var lineStartPos = 0; var paragraphIndex = 1; var lineEndPos = 0; var linePendingWidth = 0f; var lineWidth = 0f
        for (segment in source) {
            tmpWords.clear()
            if (segment.width > maxwidth) {
                // Words wider than a whole line are broken into pieces that fit.
                var remainingWidth = maxwidth - lineWidth - linePendingWidth; val split = ArrayList<Word>(); val measured = FloatArray(segment.end); var idx = 0
                // The first piece fills what is left on the current line and later pieces get a
                // full line. When nothing fits even at full width, one character is still taken,
                // so every pass at full width advances.
                while (idx < segment.end) { val broken = paint.breakText(segment.text, idx, segment.end, true, remainingWidth, measured); val numChar = if (broken == 0 && remainingWidth >= maxwidth) 1 else broken; val lineStart = if (idx == 0) segment.paraStart else false; val nextIdx = idx + numChar; val lineEnd = if (nextIdx == segment.end) segment.paraEnd else false; val subText = segment.text.subSequence(idx, nextIdx); val word = Word(segment.start + idx, numChar, lineStart, lineEnd, true, false, false, subText); word.width = if (numChar == broken) measured[0] else paint.measureText(subText, 0, numChar); split.add(word); idx = nextIdx; remainingWidth = maxwidth }
                tmpWords.addAll(split)
            }
            // A copy with width -1 makes the pending words flush before the segment itself.
            else if (linePendingWidth + segment.width > maxwidth) { val word = Word(segment.start, segment.end, segment.paraStart, segment.paraEnd, segment.canBreakAfter, segment.isSpaceAfter, segment.isHyphenated, segment.text); word.width = -1f; tmpWords.add(word); tmpWords.add(segment) }
            else { tmpWords.add(segment) }
            for (word in tmpWords) {
                if (word.width != -1f) linePendingWidth += word.width
                // Pending words that fit and cannot break stay pending, so the flush below runs
                // only at a break point or on the width -1 marker.
                if (word.width != -1f) { if (linePendingWords.isEmpty()) { lineEndPos = word.start; if (currentLine.isEmpty()) { lineStartPos = lineEndPos } }; linePendingWords.add(word); if (word.paraStart) { lineWidth = arcWidth }; if (lineWidth + linePendingWidth < maxwidth && !word.canBreakAfter) { continue } }
                // On overflow the current line is emitted without the pending group, and that
                // group begins the next line with its own width. Otherwise the group joins
                // currentLine and the widths add up.
                val currentLineWidth = if (lineWidth + linePendingWidth > maxwidth) { result.add(Line(currentLine, isFirstLine, false, lineStartPos, paragraphIndex, lineWidth)); currentLine = arrayListOf<Word>(); currentLine.addAll(linePendingWords); isFirstLine = false; lineStartPos = lineEndPos; linePendingWidth } else { currentLine.addAll(linePendingWords); lineWidth + linePendingWidth }
                linePendingWords.clear()
                // A paragraph end closes the line at once and advances paragraphIndex, so the next
                // paragraph never shares that line.
                if (word.paraEnd) { result.add(Line(currentLine, isFirstLine, true, lineStartPos, paragraphIndex, currentLineWidth)); currentLine = arrayListOf<Word>(); paragraphIndex++; isFirstLine = false; lineStartPos = lineEndPos }
                lineWidth = currentLineWidth; linePendingWidth = 0f
            }
        }
        return result }

    companion object {
        /** Splits [text] into words; Thai text has its own segmenter. */
        fun segment(text: String, lang: String): ArrayList<Word> = if (lang == "th") AppUtils.segmentThaiWords(text) else AppUtils.breakTextLines(text, lang)
    }
}
