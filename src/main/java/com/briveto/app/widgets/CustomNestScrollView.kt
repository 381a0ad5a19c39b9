/*
 * Scroll view that acts on every scroll change while a listener is set. It shows the top app bar
 * of the fragment wrapped by that listener once the vertical offset reaches 100 pixels, and hides
 * the bar otherwise.
 */
package com.briveto.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.dispatch.SourceWrapper
import app.binding.MineBinding
import app.ui.status.ScrollListener
import com.briveto.app.ui.mine.MineFragment

class CustomNestScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs) {

    var scrollListener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.let {
            // The listener must be a SourceWrapper whose source is a MineFragment with a
            // MineBinding, or one of these casts fails.
            val mineFragment = (it as SourceWrapper<MineFragment>).source
            // For example, t = 99 hides the bar and t = 100 shows it.
            if (t >= 100) {
                (mineFragment.binding as MineBinding).topAppBar.visibility = View.VISIBLE
            } else {
                (mineFragment.binding as MineBinding).topAppBar.visibility = View.GONE
            }
        }
    }
}
