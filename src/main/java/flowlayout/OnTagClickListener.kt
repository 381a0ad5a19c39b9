package flowlayout

import android.view.View

/** A tap on one of a FlowLayout's children: the layout, the child and its index. */
interface OnTagClickListener {
    fun onTagClick(view: View?, childView: View, position: Int)
}
