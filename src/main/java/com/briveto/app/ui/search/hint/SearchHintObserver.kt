/*
 * Redraws one section of the fragment's SearchRecommendBinding each time data is delivered, with
 * kind fixed at construction. Kinds 0 and 1 take a list of words, copy it into a keyword list that
 * SearchHintClickListener reads by position, and rebuild a container of inflated chips. Any other
 * kind takes a SearchHotBook, fills the recommend adapter and reports an exposure for each book.
 * The fragment must be non-null and its binding a SearchRecommendBinding, or the !! and casts
 * throw.
 */
package com.briveto.app.ui.search.hint

import android.view.View
import binding.ItemHistorySearchBinding
import binding.ItemHotSearchBinding
import app.binding.SearchRecommendBinding
import com.briveto.app.ui.home.ItemSensorData
import app.reader.ui.SwitchingClickListener
import app.search2.SearchHotBook

class SearchHintObserver(
    private val viewModel: SearchHintFragment?,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked because of erasure, so elements of another type fail only
                // when they are used.
                val books2 = t as List<String>
                // Clearing before addAll keeps the list indices equal to the order of the chips
                // built below.
                viewModel!!.hotKeywords.clear()
                viewModel.hotKeywords.addAll(books2)

                val binding = viewModel.binding as SearchRecommendBinding
                // Old chips are removed first so that repeated deliveries do not stack duplicates.
                binding.searchHistoryContainer.removeAllViews()
                // An empty list hides the container, its title and the clear-all control together.
                if (books2.isEmpty()) {
                    binding.searchHistoryContainer.visibility = View.GONE
                    binding.searchHistoryTitle.visibility = View.GONE
                    binding.searchHistoryClearAll.visibility = View.GONE
                } else {
                    binding.searchHistoryTitle.visibility = View.VISIBLE
                    binding.searchHistoryContainer.visibility = View.VISIBLE
                    binding.searchHistoryClearAll.visibility = View.VISIBLE
                    // map is used only for its side effects, and its result is discarded.
                    books2.map { word ->
                        val item = ItemHistorySearchBinding.inflate(viewModel.layoutInflater, null, false)
                        val name =
                            if (word.length > 20) word.replaceRange(20, word.length, "...") else word
                        item.historyWord.text = name
                        // The listener gets the full, untruncated word.
                        item.historyWordLayout.setOnClickListener(
                            SwitchingClickListener(7, viewModel, word)
                        )
                        binding.searchHistoryContainer.addView(item.root)
                    }
                }
            }

            1 -> {
                val books2 = t as List<String>
                viewModel!!.historyKeywords.clear()
                viewModel.historyKeywords.addAll(books2)
                val binding = viewModel.binding as SearchRecommendBinding
                binding.searchHotContainer.removeAllViews()
                if (books2.isEmpty()) {
                    binding.searchHotContainer.visibility = View.GONE
                    binding.searchHotTitle.visibility = View.GONE
                } else {
                    binding.searchHotTitle.visibility = View.VISIBLE
                    binding.searchHotContainer.visibility = View.VISIBLE

                    books2.mapIndexed { index, name ->
                        val item = ItemHotSearchBinding.inflate(viewModel.layoutInflater, null, false)
                        // Only the chips at index 0 and 1 show the icon.
                        item.itemHotWordIc.visibility = if (index in 0..1) View.VISIBLE else View.GONE
                        val name = if (name.length > 20) name.replaceRange(
                            20,
                            name.length,
                            "..."
                        ) else name
                        item.itemHotWord.text = name
                        // No click listener is attached to these chips here.
                        binding.searchHotContainer.addView(item.root)
                    }
                }
            }

            else -> {
                val books = t as SearchHotBook
                val binding = viewModel!!.binding as SearchRecommendBinding
                val books2 = books.books
                binding.searchRecommendTitle.visibility =
                    if (books2.isNotEmpty()) 0 else View.GONE
                binding.searchRecommendTitle.text = books.title
                // posId becomes the keyword used as recommendId both here and in
                // SearchHintClickListener.
                viewModel.keyword = books.posId.toString()
                // setNewData replaces the adapter's list, and the order of that list drives the
                // rank numbers the adapter draws.
                viewModel.mAdapter.setNewData(books2)
                // Counts from 0 in list order, so it equals each book's adapter position.
                var sensorSubPosition = 0
                books2.forEach { item ->
                    viewModel.exposureViewModel.value.updateSensorExposure(
                        true, "search_explore", ItemSensorData(
                            indexInGroup = sensorSubPosition,
                            indexInPage = sensorSubPosition,
                            uiType = 6120,
                            recommendIndex = null,
                            bookId = (item as app.search2.SearchBook).id.toString(),
                            recommendId = viewModel.keyword,
                            rankingType = null,
                            rankId = null,
                            rankingScope = null,
                            dataId = null,
                            traceId = item.traceId
                        )
                    )
                    // Runs once per book with the same arguments each time.
                    viewModel.exposureViewModel.value.updateRecommendExposure(
                        0, viewModel.keyword, "search_explore", true
                    )
                    sensorSubPosition += 1
                }
            }
        }
    }
}
