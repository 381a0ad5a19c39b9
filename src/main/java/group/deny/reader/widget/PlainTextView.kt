/*
 * Draws plain text as a block that wraps to the view width, with optional first-line indent,
 * justification and a line limit. Measuring splits the text into words only after the text or
 * language changes, measures every word with the shared paint, wraps the words into lines and
 * stacks those lines with line and paragraph spacing, keeping the first resulting page in layout.
 * Drawing walks that page's lines inside the padding, widening gaps on justified lines and ending
 * with an ellipsis when maxLines hides lines. Setters that change wrapping request a new layout,
 * while those that change only appearance just invalidate.
 */
package group.deny.reader.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.ui.styleable.PlainTextViewStyleable
import app.util3.AppUtils
import pagination.LayoutPage
import pagination.Line
import pagination.Word

class PlainTextView(
  context: Context,
  attrs: AttributeSet?
) : View(context, attrs, 0) {

  private val paint: TextPaint

  private var words: List<Word> = emptyList()
  private var textLines: List<Line> = emptyList()
  private var layout: LayoutPage = LayoutPage()
  private var indent: Boolean
  private var justify: Boolean
  /**
   * Stays -1 unless set: every check needs a positive value, and a line index never equals -1, so
   * all lines are drawn.
   */
  private var maxLines: Int
  private var lang: String = ""
  private val lineSpacingExtra: Int
  private var lineHeight: Float
  private val paragraphSpacingExtra: Int
  /**
   * Set by setText and setLang so that onMeasure splits the text into words again. Other changes
   * only measure and wrap the existing words again.
   */
  private var layoutDirty: Boolean
  private var text: String
  private var textColor: Int
  private var textSize: Float

  init {

    val appearance = context.obtainStyledAttributes(
      attrs,
      PlainTextViewStyleable.PlainTextView
    )
    textColor = appearance.getColor(
      PlainTextViewStyleable.PlainTextView_android_textColor, 0xFF000000.toInt()
    )
    // The default is 14sp converted to pixels and rounded by adding 0.5 before use.
    textSize = appearance.getDimension(
      PlainTextViewStyleable.PlainTextView_android_textSize,
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 14f, Resources.getSystem().displayMetrics
      ) + 0.5f
    )
    // A 2dp value rounded to whole pixels, used as the default for both line and paragraph
    // spacing.
    val defaultVerticalSize = (TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
    ) + 0.5f).toInt()
    // Line spacing extra space is extra space to be added after each line of text, in pixels.
    lineSpacingExtra = appearance.getDimensionPixelSize(
      PlainTextViewStyleable.PlainTextView_android_lineSpacingExtra,
      defaultVerticalSize
    )
    // Paragraph spacing extra space is extra space to be added after each paragraph of text, in pixels.
    paragraphSpacingExtra = appearance.getDimensionPixelSize(
      PlainTextViewStyleable.PlainTextView_ptv_paragraphSpacingExtra,
      defaultVerticalSize
    )
    text = appearance.getText(PlainTextViewStyleable.PlainTextView_android_text)?.toString().orEmpty()
    indent = appearance.getBoolean(PlainTextViewStyleable.PlainTextView_ptv_indent, false)
    justify = appearance.getBoolean(PlainTextViewStyleable.PlainTextView_ptv_justify, true)
    maxLines = appearance.getInt(
      PlainTextViewStyleable.PlainTextView_android_lines, -1
    )
    appearance.recycle()

    paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    paint.color = textColor
    paint.textSize = textSize
    val metrics = paint.fontMetrics
    lineHeight = abs(metrics.ascent - metrics.descent)

    layoutDirty = true

    // This instance is never used.
    Paint()
  }

  private fun indentWidth(): Float {
    // The indent is as wide as a fixed two-character string measured with the current paint, so it
    // grows with the text size.
    return if (indent) paint.measureText("缩进") else 0f
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val left = paddingLeft.toFloat()
    val top = paddingTop.toFloat()
    val availableWidth = measuredWidth - paddingLeft - paddingRight

    canvas.save()
    canvas.translate(left, top)
    for ((index, line) in layout.lines.withIndex()) {
      // Stops once maxLines lines are drawn. With maxLines at -1 this never happens.
      if (index == maxLines) break
      // Only the last allowed line is ellipsized, and only when wrapping produced more lines than
      // the limit. For example, maxLines 3 with 5 wrapped lines ellipsizes index 2.
      if (maxLines > 0 && maxLines - 1 == index && maxLines < textLines.size) {
        canvas.drawEllipsizedLine(
          text = text,
          availableWidth = availableWidth.toFloat(),
          indentWidth = indentWidth(),
          justify = justify,
          line = line,
          paint = paint
        )
      } else {
        canvas.drawTextLine(
          text = text,
          availableWidth = availableWidth.toFloat(),
          indentWidth = indentWidth(),
          justify = justify,
          line = line,
          paint = paint
        )
      }
    }
    canvas.restore()
  }

  // Draws the last visible line, ending it with an ellipsis.
  private fun Canvas.drawEllipsizedLine(
    text: String,
    availableWidth: Float,
    indentWidth: Float,
    justify: Boolean,
    line: Line,
    paint: Paint
  ) {
    val lineWords = line.words
    // Spare width is shared among the gaps between words, one fewer than the word count.
    val spacing = if (!line.lastOfParagraph && justify) {
      (availableWidth - line.width) / (lineWords.size - 1)
    } else {
      0f
    }
    // The line top plus the ascent magnitude gives the baseline where glyphs sit.
    val baseline = line.top + abs(paint.ascent())
    val ellipsisWidth = paint.measureText("\u2026")
    var x = 0f
    for ((index, word) in lineWords.withIndex()) {
      if (word.indented) {
        x += indentWidth
      }
      if (index == lineWords.size - 1) {
        // The last word is drawn only if it still fits together with the ellipsis. Otherwise the
        // ellipsis takes its place at the current x.
        if (x + ellipsisWidth + word.width <= availableWidth) {
          drawText(text, word.start, word.length + word.start, x, baseline, paint)
          x += word.width
        }
        drawText("\u2026", x, baseline, paint)
      } else {
        drawText(text, word.start, word.start + word.length, x, baseline, paint)
        x = word.width + spacing + x
      }
    }
  }

  private fun Canvas.drawTextLine(
    text: String,
    availableWidth: Float,
    indentWidth: Float,
    justify: Boolean,
    line: Line,
    paint: Paint
  ) {
    val lineWords = line.words
    val lineWidth = line.width
    if (lineWords.isEmpty()) return
    val hyphenated = lineWords.last().hyphenated
    // Only expandable words receive extra space. For example, 300px available, a line width of 270
    // and 3 expandable words gives 10px after each expandable word.
    val spacing = if (!line.lastOfParagraph && justify) {
      val expandableCount = lineWords.count { it.expandable }
      var width = availableWidth
      // A hyphenated line keeps room for the "-" drawn after its last word, measured with this
      // view's paint.
      if (hyphenated) {
        width -= paint.measureText("-")
      }
      (width - lineWidth) / expandableCount
    } else {
      0f
    }
    val baseline = line.top + abs(paint.ascent())
    var x = 0f
    for (word in lineWords) {
      if (word.indented) {
        x += indentWidth
      }
      drawText(word.text, 0, word.length, x, baseline, paint)
      if (word.expandable) {
        x = word.width + spacing + x
      } else {
        x += word.width
      }
    }
    if (hyphenated) {
      drawText("-", x, baseline, paint)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val metrics = paint.fontMetrics
    // Recomputed on every measure because setTextSize changes the paint without any other update
    // here.
    lineHeight = abs(metrics.ascent - metrics.descent)

    // Split the text into words after it changed
    if (layoutDirty) {
      // When lang is "th", breakTextLines receives an empty language string instead of lang.
      words = if (lang == "th") {
        AppUtils.breakTextLines(text, "")
      } else {
        AppUtils.breakTextLines(text, lang)
      }
      layoutDirty = false
    }

    // Measure word width
    for (word in words) {
      // Widths are measured on every pass, not only after splitting, so a new text size takes
      // effect without splitting the text again.
      word.width = paint.measureText(word.text, 0, word.length)
    }

    // Calculate min required width
    var runWidth = 0f
    var requiredWidth = 0f
    // The required width is the longest run of words before an endsLine word. For example, widths
    // 10 and 20 ending a line, then 15 ending a line, give 30.
    for (word in words) {
      runWidth += word.width
      if (word.endsLine) {
        requiredWidth = max(requiredWidth, runWidth)
        runWidth = 0f
      }
    }
    requiredWidth = requiredWidth + indentWidth() + paddingLeft + paddingRight

    // Layout width w/ restriction
    val width = resolveSize(requiredWidth.toInt(), widthMeasureSpec)
    val availableWidth = width - paddingLeft - paddingRight
    textLines = AppUtils.wrapWords(
      words,
      indentWidth(),
      availableWidth.toFloat()
    )

    // Layout height w/ restriction
    val measureDimension: Float
    // An unbounded height is passed, and only the first page of the result is kept as layout.
    val layoutRun = AppUtils.layoutLines(
      0f,
      Float.MAX_VALUE,
      ArrayList(textLines),
      lineHeight,
      lineSpacingExtra.toFloat(),
      paragraphSpacingExtra.toFloat(),
      1f
    )
    if (layoutRun.isEmpty()) {
      measureDimension = 0f
    } else {
      layout = layoutRun.first()
      if (maxLines > 0) {
        // The height ends at the last visible line. For example, maxLines 10 with 4 lines uses
        // index 3, and that line's top plus the font height gives the height.
        val line = layout.lines[min(maxLines, textLines.size) - 1]
        val metrics = paint.fontMetrics
        val elementDescent = abs(metrics.ascent - metrics.descent)
        measureDimension = line.top + elementDescent
      } else {
        measureDimension = layout.height
      }
    }
    val height = resolveSize(
      (measureDimension + paddingTop + paddingBottom).toInt(), heightMeasureSpec
    )

    // Set final dimension.
    setMeasuredDimension(width, height)
  }


  /**
   * The indent width enters both the required width and the wrapping, so a new layout is needed.
   */
  fun setIndent(indent: Boolean) {
    this.indent = indent
    requestLayout()
    invalidate()
  }

  /**
   * Justification only affects how spacing is drawn, so redrawing is enough.
   */
  fun setJustify(justify: Boolean) {
    this.justify = justify
    invalidate()
  }

  fun setLang(lang: String) {
    this.lang = lang
    layoutDirty = true
    requestLayout()
    invalidate()
  }

  fun setLines(lineCount: Int) {
    // Repeated calls with the same count skip relayout.
    if (lineCount != maxLines) {
      maxLines = lineCount
      requestLayout()
      invalidate()
    }
  }

  fun setText(text: String) {
    this.text = text
    layoutDirty = true
    requestLayout()
    invalidate()
  }

  /**
   * Color does not affect measurement, so redrawing is enough.
   */
  fun setTextColor(color: Int) {
    this.textColor = color
    this.paint.color = textColor
    invalidate()
  }

  fun setTextSize(size: Float) {
    this.textSize = size
    this.paint.textSize = size
    requestLayout()
    invalidate()
  }

  /**
   * Resolves the string resource and passes it to setText, which marks the text for splitting
   * again.
   */
  fun setText(@StringRes resource: Int) {
    val text = context.getString(resource)
    setText(text)
  }
}
