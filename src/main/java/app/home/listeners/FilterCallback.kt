package app.home.listeners

import android.view.View
import android.widget.FrameLayout
import app.binding.SearchWordBinding
import app.functions2.QuadFunction
import app.search.SearchResultFragment
import app.search.SearchTagRemoveListener
import com.briveto.app.BaseFragment
import com.briveto.app.ui.home.tag.FilterLayout
import com.briveto.app.ui.search.result.SearchFilterLayout
import tagbook.ui.TagBookListFragment
// import tagbook.ui.TagBookRemoveListener (exists nowhere: kind 2 is parked)

// Applies a submitted filter selection and rebuilds the removable filter chips
class FilterCallback(
    val host: BaseFragment<*>,
    val container: FrameLayout,
    val kind: Int
) : QuadFunction {
    /**
     * p1 tells whether the selection was submitted; nothing changes when it is false. p2 to p4 are
     * nullable pairs whose second value is the chip label. A host, container or argument of the
     * wrong type throws ClassCastException. Always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) : Any {
        when(kind) {
            // Kind 0 expects a GenreListFragment host and a FilterLayout container.
            0 -> {
                val fg = host as GenreListFragment
                val f = container as FilterLayout
                val st = p1 as Boolean
                val ip = p2 as Pair<Int, String>?
                val mincr = p3 as Pair<Int, String>?
                val maxcr = p4 as Pair<Int, String>?
                if (st) {
                    // Both cursors are stored before loadFirstPage so the reload runs with the new
                    // filter.
                    fg.viewModel.minCursor = mincr
                    fg.viewModel.maxCursor = maxcr
                    fg.getController().showLoadMore()
                    fg.viewModel.loadFirstPage()
                    (fg.binding!!).filterGroup.removeAllViews()
                    // Chips are rebuilt from the view model after clearing, giving at most one
                    // chip for each non-null cursor.
                    val minCursor = fg.viewModel.minCursor
                    if (minCursor != null) {
                        val child = SearchWordBinding.inflate((fg.layoutInflater), (fg.binding!!).filterGroup)
                        child.word.text = minCursor.second.toString()
                        // Index 0 or 1 tells the remove listener which cursor and panel group to
                        // clear.
                        child.clearIcon.setOnClickListener(TagRemoveClickListener(fg, child, f, 0))
                        (fg.binding!!).filterGroup.addView(child.root)
                        (fg.binding!!).filterGroup.visibility = View.VISIBLE
                    }
                    val maxCursor = fg.viewModel.maxCursor
                    if (maxCursor != null) {
                        val child = SearchWordBinding.inflate((fg.layoutInflater), (fg.binding!!).filterGroup)
                        child.word.text = maxCursor.second.toString()
                        child.clearIcon.setOnClickListener(TagRemoveClickListener(fg, child, f, 1))
                        (fg.binding!!).filterGroup.addView(child.root)
                        (fg.binding!!).filterGroup.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            /* kinds 1 and 2 have no caller: the search's panel submits through handlers.FilterSubmitHandler, and the tag
            // books have no panel (TagBookRemoveListener exists nowhere)
            // Kind 1 expects a SearchResultFragment host and a SearchFilterLayout container. All
            // three pairs are stored, and the reload keeps the current keyword.
            1 -> {
                val fg = host as SearchResultFragment
                val f = container as SearchFilterLayout
                val st = p1 as Boolean
                val ip = p2 as Pair<Int, String>?
                val stp = p3 as Pair<Int, String>?
                val sp = p4 as Pair<Int, String>?
                if (st) {
                    fg.getViewModel().tagPair = ip
                    fg.getViewModel().statusPair = stp
                    fg.getViewModel().sortPair = sp
                    fg.controller.showLoadMore()
                    fg.getViewModel().loadFirstPage(fg.keyword)
                    // Filter state is refreshed before the chips are rebuilt; this branch never
                    // sets the chip group's visibility.
                    fg.refreshFilterState()
                    (fg.binding!!).filterGroup.removeAllViews()
                    // Chip order is tag, status, sort, and the indices 0, 1 and 2 match that
                    // order.
                    val tag1 = fg.getViewModel().tagPair
                    if (tag1 != null) {
                        val child = SearchWordBinding.inflate((fg.layoutInflater), (fg.binding!!).filterGroup, false)
                        child.word.text = tag1.second
                        child.clearIcon.setOnClickListener(SearchTagRemoveListener(fg, child, f, 0))
                        (fg.binding!!).filterGroup.addView(child.root)
                    }
                    val tag2 = fg.getViewModel().statusPair
                    if (tag2 != null) {
                        val child = SearchWordBinding.inflate((fg.layoutInflater), (fg.binding!!).filterGroup, false)
                        child.word.text = tag2.second
                        child.clearIcon.setOnClickListener(SearchTagRemoveListener(fg, child, f, 1))
                        (fg.binding!!).filterGroup.addView(child.root)
                    }
                    val tag3 = fg.getViewModel().sortPair
                    if (tag3 != null) {
                        val child = SearchWordBinding.inflate((fg.layoutInflater), (fg.binding!!).filterGroup, false)
                        child.word.text = tag3.second
                        child.clearIcon.setOnClickListener(SearchTagRemoveListener(fg, child, f, 2))
                        (fg.binding!!).filterGroup.addView(child.root)
                    }
                }
                return Unit
            }
            else -> {
                // Kind 2 and above expect a TagBookListFragment host with a FilterLayout
                // container.
                val fg = host as TagBookListFragment
                val f = container as FilterLayout
                val st = p1 as Boolean
                val ip = p2 as Pair<Int, String>?
                val pcr = p3 as Pair<Int, String>?
                val ncr = p4 as Pair<Int, String>?
                if (st) {
                    fg.getViewModel().prevCursor = pcr
                    fg.getViewModel().nextCursor = ncr
                    (fg.binding!!).filterGroup.removeAllViews()
                    val tag1 = fg.getViewModel().prevCursor
                    if (tag1 != null) {
                        val child = SearchWordBinding.inflate((fg.layoutInflater), (fg.binding!!).filterGroup, false)
                        child.word.text = tag1.second
                        child.clearIcon.setOnClickListener(TagBookRemoveListener(fg, child, f, 0))
                        (fg.binding!!).filterGroup.addView(child.root)
                        (fg.binding!!).filterGroup.visibility = View.VISIBLE
                    }
                    val tag2 = fg.getViewModel().nextCursor
                    if (tag2 != null) {
                        val child = SearchWordBinding.inflate((fg.layoutInflater), (fg.binding!!).filterGroup, false)
                        child.word.text = tag2.second
                        child.clearIcon.setOnClickListener(TagBookRemoveListener(fg, child, f, 1))
                        (fg.binding!!).filterGroup.addView(child.root)
                        (fg.binding!!).filterGroup.visibility = View.VISIBLE
                    }
                    // The fetch comes after the chips are rebuilt. pageIndex is reset to 0 so
                    // fetchData starts again from the first page.
                    fg.controller.showLoadMore()
                    val vm = fg.getViewModel()
                    vm.pageIndex = 0
                    vm.fetchData()
                }
                return Unit
            }
            */
            else -> throw UnsupportedOperationException("kinds 1 and 2 have no caller")
        }
    }
}
