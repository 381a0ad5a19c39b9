/*
 * Tapping a filter chip on the result page removes that filter and searches again without it. Type
 * 0 is the tag chip, 1 the range start and any other type the range end. Each case removes the
 * chip, resets the matching group of the filter panel (1, 2 or 3), clears the matching view-model
 * field, refreshes the filter state and searches the current keyword.
 */
package app.search

import android.view.View
import com.briveto.app.ui.search.result.SearchFilterLayout
import app.binding.SearchWordBinding

class SearchTagRemoveListener(
    private val fragment: SearchResultFragment,
    private val tagView: SearchWordBinding,
    private val filterLayout: SearchFilterLayout,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.binding!!.filterGroup.removeView(tagView.root).also {
                filterLayout.resetFilter(1, true)
                fragment.viewModel.filterTag = null
                fragment.refreshFilterState()
                // The search runs only after the field is cleared, so the new query leaves the
                // removed filter out.
                fragment.viewModel.search(fragment.keyword)
            }
            1 -> fragment.binding!!.filterGroup.removeView(tagView.root).also {
                filterLayout.resetFilter(2, true)
                fragment.viewModel.rangeStart = null
                fragment.refreshFilterState()
                fragment.viewModel.search(fragment.keyword)
            }
            else -> fragment.binding!!.filterGroup.removeView(tagView.root).also {
                filterLayout.resetFilter(3, true)
                fragment.viewModel.rangeEnd = null
                fragment.refreshFilterState()
                fragment.viewModel.search(fragment.keyword)
            }
        }
    }
}
