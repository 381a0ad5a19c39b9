package tagbook

import android.view.View
import com.briveto.app.ui.home.tag.FilterLayout
import flowlayout.OnTagClickListener

/** A tap on a chip of the genre filter panel: kind 0 a status chip, any other kind a sort chip. */
class FilterItemClickListener(private val layout: FilterLayout, private val kind: Int) : OnTagClickListener {
    override fun onTagClick(view: View?, childView: View, position: Int) {
        if (kind == 0) FilterLayout.onStatusClick(layout, childView) else FilterLayout.onSortClick(layout, childView)
    }
}
