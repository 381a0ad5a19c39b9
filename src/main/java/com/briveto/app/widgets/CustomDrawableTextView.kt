/*
 * Text view that reads up to four compound drawables and one shared width and height from its
 * styled attributes. It gives each drawable those bounds and places them around the text. A later
 * call can swap in a left drawable of the same size.
 */
package com.briveto.app.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.obvevel.app.R

class CustomDrawableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0) {

    private var drawableLeft: Drawable? = null
    private var drawableTop: Drawable? = null
    private var drawableRight: Drawable? = null
    private var drawableBottom: Drawable? = null
    /**
     * Width and height stay 0 when their attributes are absent, and bounds of 0 by 0 leave the
     * drawables with no visible size.
     */
    private var drawableWidth = 0
    private var drawableHeight = 0

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomDrawableTextView
        )
        val indexCount = typedArray.indexCount
        for (i in 0 until indexCount) {
            // Indices are matched as raw positions in the styleable array, so these numbers follow
            // the order of its entries. Any index not listed is skipped.
            when (val index = typedArray.getIndex(i)) {
                0 -> this.drawableBottom = typedArray.getDrawable(index)
                1 -> this.drawableHeight = typedArray.getDimensionPixelSize(index, 0)
                2 -> this.drawableLeft = typedArray.getDrawable(index)
                3 -> this.drawableRight = typedArray.getDrawable(index)
                4 -> this.drawableTop = typedArray.getDrawable(index)
                5 -> this.drawableWidth = typedArray.getDimensionPixelSize(index, 0)
            }
        }
        // Values are read before this point, because the typed array must not be used after it is
        // recycled.
        typedArray.recycle()
        this.drawableLeft?.setBounds(0, 0, this.drawableWidth, this.drawableHeight)
        this.drawableRight?.setBounds(0, 0, this.drawableWidth, this.drawableHeight)
        this.drawableTop?.setBounds(0, 0, this.drawableWidth, this.drawableHeight)
        this.drawableBottom?.setBounds(0, 0, this.drawableWidth, this.drawableHeight)
        setCompoundDrawables(
            this.drawableLeft,
            this.drawableTop,
            this.drawableRight,
            this.drawableBottom
        )
    }

    fun setDrawableLeft(drawable: Drawable?) {
        // The new drawable reuses the width and height read from attributes.
        drawable?.setBounds(0, 0, this.drawableWidth, this.drawableHeight)
        // Passing null for the other three sides removes the top, right and bottom drawables,
        // including any set from attributes.
        setCompoundDrawables(drawable, null, null, null)
    }
}
