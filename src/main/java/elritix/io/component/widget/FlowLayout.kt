package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right in rows, starting a new row when the next child doesn't
 * fit the width. Rows past [maxLines] are not shown.
 */
open class FlowLayout(
    context: Context,
    attrs: AttributeSet?
) : ViewGroup(context, attrs) {

    private val spacing = (8 * resources.displayMetrics.density).toInt()

    protected open val maxLines: Int = Int.MAX_VALUE

    /** Told of taps on the children, with their index; a child that brings its own click listener keeps it. */
    var onTagClickListener: flowlayout.OnTagClickListener? = null

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (!child.hasOnClickListeners()) child.setOnClickListener { onTagClickListener?.onTagClick(this, child, indexOfChild(child)) }
    }

    /** For each child, its left and top, or null while it is not shown. */
    private var positions: Array<IntArray?> = emptyArray()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxRight = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingRight
        positions = arrayOfNulls(childCount)
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        var rows = 1
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                rows++
                if (rows > maxLines) break
                x = paddingLeft
                y += rowHeight + spacing
                rowHeight = 0
            }
            positions[i] = intArrayOf(x, y)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
            widest = maxOf(widest, x - spacing)
        }
        setMeasuredDimension(
            resolveSize(widest + paddingRight, widthMeasureSpec),
            resolveSize(y + rowHeight + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val position = positions.getOrNull(i)
            if (position == null) {
                child.layout(0, 0, 0, 0)
            } else {
                child.layout(position[0], position[1], position[0] + child.measuredWidth, position[1] + child.measuredHeight)
            }
        }
    }
}
