package tagbook

import android.view.LayoutInflater
import com.briveto.app.ui.home.tag.FilterLayout
import com.obvevel.app.R

/** The genre filter panel's lazy members: kind 0 the "all" label, 1 the "default" label, any other its inflater. */
class FilterLazyFactory<T>(private val layout: FilterLayout, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> layout.context.getString(R.string.filter_all)
        1 -> layout.context.getString(R.string.filter_default)
        else -> LayoutInflater.from(layout.context)
    } as T
}
