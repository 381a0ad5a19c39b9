/*
 * A ScrollView whose height can be capped by a styled attribute.
 */
package app.framework.common.ui.reader_group.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.billing.MaxScrollViewStyleable

class MaxScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    private val maxHeight: Int =
        context.obtainStyledAttributes(attrs, MaxScrollViewStyleable.MaxScrollView).run {
            // Index 0 of the styleable, read as a layout dimension; the default of 0 disables the
            // cap.
            getLayoutDimension(0, 0)
            .also {
                recycle()
            }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec,
            if (maxHeight > 0) {
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }
        )
    }
}
