package handlers

import android.view.LayoutInflater
import app.binding.SearchWordBinding
import app.functions2.QuadFunction
import app.search.SearchResultFragment
import app.search.SearchTagRemoveListener
import com.briveto.app.ui.search.result.SearchFilterLayout

/**
 * The filter panel's submit (kind 1, the search results): when a choice changed, the chosen tag,
 * status and sort become the view model's filters, each shows as a chip whose clear icon removes
 * it, and the keyword is searched again.
 */
class FilterSubmitHandler(
    private val fragment: SearchResultFragment,
    private val layout: SearchFilterLayout,
    private val kind: Int
) : QuadFunction {
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any {
        if (first != true) return Unit
        val group = fragment.binding!!.filterGroup
        group.removeAllViews()
        val chosen = listOf(second, third, fourth).map { it as Pair<Int, String>? }
        fragment.viewModel.filterTag = chosen[0]
        fragment.viewModel.rangeStart = chosen[1]
        fragment.viewModel.rangeEnd = chosen[2]
        chosen.forEachIndexed { type, pair ->
            if (pair != null) {
                val chip = SearchWordBinding.inflate(LayoutInflater.from(group.context), group)
                chip.word.text = pair.second
                chip.clearIcon.setOnClickListener(SearchTagRemoveListener(fragment, chip, layout, type))
                group.addView(chip.root)
            }
        }
        fragment.refreshFilterState()
        fragment.viewModel.search(fragment.keyword)
        return Unit
    }
}
