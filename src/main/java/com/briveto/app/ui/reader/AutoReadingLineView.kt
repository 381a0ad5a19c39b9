/*
 * Frame layout that inflates auto_reading_line_view into itself when constructed and adds no other
 * behaviour.
 */
package com.briveto.app.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obvevel.app.R

class AutoReadingLineView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.auto_reading_line_view, this)
    }

}
