/*
 * Seek bar split into progressMax equal segments, with progress counted in whole segments from 1.
 * It reads colours, corner radius, divider width and the two counts from styled attributes. It
 * draws a rounded background, a rounded filled part up to the current segment, and dividers
 * between segments. Taps and horizontal drags are mapped to a segment. Every change goes through
 * setProgress, which redraws and, when a listener is set, reports the matching text size to the
 * settings view's change listener.
 */
package com.briveto.app.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.billing.MaxScrollViewStyleable
import app.reader.ReaderSettingHolder
import app.ui.status.SeekListener
import kotlin.math.abs
import kotlin.math.min

class SegmentSeekBar(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressMax: Int = 5
    private var progress: Int = 1
    private var backgroundColor: Int = Color.GRAY
    private var progressColor: Int = Color.WHITE
    private var segmentColor: Int = Color.LTGRAY
    private var cornerRadius = 0
    private var dividerWidth = 0

    private val rect = RectF()
    // 1 while a horizontal drag is in progress
    private var dragState = 0
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * This is the travel, in pixels, a move must exceed before it can become a drag.
     */
    private val touchSlop: Int

    init {
        paint.style = Paint.Style.FILL
        touchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
        val typedArray = context.obtainStyledAttributes(
            attrs, MaxScrollViewStyleable.SegmentSeekBar,
            0, 0
        )
        // Attributes are read by raw index. progressMax must be positive, because touch handling
        // divides the width by it as integers.
        progressMax = typedArray.getInt(0, 5)
        // The start value is raised to at least 1, even though setProgress itself accepts 0.
        progress = typedArray.getInt(1, 1)
            .coerceAtLeast(1)
        backgroundColor = typedArray.getColor(2, Color.GRAY)
        cornerRadius = typedArray.getDimensionPixelSize(4, 0)
        progressColor = typedArray.getColor(3, Color.WHITE)
        segmentColor = typedArray.getColor(5, Color.LTGRAY)
        dividerWidth = typedArray.getDimensionPixelSize(6, 0)
        typedArray.recycle()
    }

    var onSeekListener: SeekListener? = null

    fun setColors(progressColor: Int, backgroundColor: Int, segmentColor: Int) {
        this.progressColor = progressColor
        this.backgroundColor = backgroundColor
        this.segmentColor = segmentColor
        invalidate()
    }

    fun getProgress(): Int {
        return progress
    }

    fun getProgressMax(): Int {
        return progressMax
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = this.paint
        paint.xfermode = null
        paint.color = this.backgroundColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        // The filled width is progress / progressMax of the view. For example, width 500, max 5
        // and progress 2 give 200.
        rect.set(0f, 0f, width.toFloat() / progressMax * progress, height.toFloat())
        paint.color = progressColor
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.color = segmentColor
        for (i in 1 until progressMax) {
            // Divider i is centred on the i-th boundary. dividerWidth / 2 is integer division, so
            // an odd divider sits half a pixel to the right.
            val segmentX = width.toFloat() / progressMax * i - dividerWidth / 2
            canvas.drawRect(segmentX, 0f, segmentX + dividerWidth, height.toFloat(), paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // Claiming the press here makes later move and up events arrive in this view.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragState == 0) {
                    val dx = abs(event.x - touchDownX)
                    val dy = abs(event.y - touchDownY)
                    // A move becomes a drag only once horizontal travel passes the slop and
                    // exceeds vertical travel. Until then the parent can still take a vertical
                    // scroll.
                    if (dx > touchSlop && dx > dy) {
                        dragState = 1
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                if (dragState == 1) {
                    // This is the segment under the finger, counted from 1, and width /
                    // progressMax is integer division. For example, width 500, max 5 and x 230
                    // give 230 / 100 = 2, plus 1 = 3. Points past the right edge exceed
                    // progressMax and are clamped in setProgress.
                    val newProgress = (event.x / (width / progressMax)).toInt() + 1
                    if (newProgress != progress) {
                        setProgress(newProgress)
                    }
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                // This runs with or without a drag, so a plain tap also selects the segment it
                // lands on.
                val newProgress = (event.x / (width / progressMax)).toInt() + 1
                if (newProgress != progress) {
                    // setProgress notifies the listener when the clamped value changes.
                    setProgress(newProgress)
                }
                dragState = 0
                parent.requestDisallowInterceptTouchEvent(false)
                return true
            }

            else -> {
                // Cancel and any other action end the drag and let the parent intercept again.
                dragState = 0
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }
        // Only a move that has not become a drag reaches this line.
        return false
    }

    fun setProgress(value: Int) {
        // A drag left of the view can give 0 or less, which is raised to 0 and
        // handled below by resetting the bar to 1.
        val v = min(value, this.progressMax).coerceAtLeast(0)
        // An unchanged clamped value neither redraws nor notifies.
        if (v != this.progress) {
            this.progress = v
            postInvalidate()
            val listener = onSeekListener
            if (listener != null) {
                // The listener must be a ReaderSettingHolder, or this cast fails.
                val settingView = (listener as ReaderSettingHolder).view
                if (progress == 0) {
                    // 0 is never reported to the change listener; this call returns before
                    // reaching it.
                    settingView.fontProgress.setProgress(1)
                    return
                }
                val changeListener = settingView.settingChangeListener
                if (changeListener != null) {
                    // textSizes is indexed from 0, so segment 3 reports textSizes[2].
                    changeListener
                        .onValueChanged(settingView.textSizes[progress - 1])
                }
            }
        }
    }
}
