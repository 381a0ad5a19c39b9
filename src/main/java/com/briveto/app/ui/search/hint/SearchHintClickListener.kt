/*
 * Routes taps on the search hint screen to their actions. clickType picks which of the fragment's
 * keyword lists a tag position indexes, and the chosen word is posted to the search screen over
 * EventBus. An item tap reads the fragment's recommend adapter, turns all of its books into
 * BookDetailTopBook entries ordered by displayed rank, and registers them under the fragment's
 * keyword. It then opens the reader for the tapped book and records the click.
 */
package com.briveto.app.ui.search.hint

import android.view.View
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briveto.app.ui.bookdetail.ListenerRegistry
import com.briveto.app.ui.search.SearchActivity
import com.xm.analytics.SensorsEvents
import flowlayout.OnTagClickListener
import com.briveto.app.ui.reader.ReaderActivity.Companion.start as startReader
import org.greenrobot.eventbus.EventBus
import app.search2.SearchBook

class SearchHintClickListener(
    private val viewModel: SearchHintFragment,
    private val clickType: Int
) : OnTagClickListener, BaseQuickAdapter.OnItemClickListener {
    override fun onTagClick(view: View?, childView: View, position: Int) {
        when (clickType) {
            HISTORY -> {
                // position must be a valid index into historyKeywords, which the observer refills
                // in chip order; an out-of-range index throws.
                val word = viewModel.historyKeywords[position]
                EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(word))
            }

            else -> {
                val word = viewModel.hotKeywords[position]
                EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(word))
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val hintAdapter = viewModel.mAdapter
        val searchBook = hintAdapter.data.get(position) as SearchBook
        val id = searchBook.id
        val bookId = searchBook.id.toString()

        // Every adapter item is cast to SearchBook, and a missing vertical cover becomes an empty
        // string.
        val value = hintAdapter.data.map { item ->
            item as SearchBook
            BookDetailTopBook(
                item.cover?.vert ?: "",
                item.id,
                totalPv = item.totalPv
            )
        }

        // The adapter shows books column by column; restore the display order row by row
        var evenTag = 0
        // For five books the first three outputs (5 / 2 + 5 % 2 = 3) take items 0, 2 and 4 and the
        // rest take 1 and 3, giving 0, 2, 4, 1, 3, the same order as the rank numbers
        // SearchRecommendAdapter draws.
        val convertedBookList = value.mapIndexed { index, book ->
            if (index < value.size / 2 + value.size % 2) value[index * 2] else value[evenTag++ * 2 + 1]
        }.toMutableList()
        val detailViewPagerInfo = BookDetailViewPagerInfo(bookId, topBooks = convertedBookList)
        // The list is registered under the keyword that the observer set from posId, before the
        // reader is started.
        ListenerRegistry.register(viewModel.keyword, detailViewPagerInfo)

        startReader(
            viewModel.requireContext(), id, source = "search_explore"
        )

        // Both indexes get the raw adapter position, not the rank number shown on the book's tag.
        SensorsEvents.trackItemClick(
            indexInGroup = position,
            indexInPage = position,
            recommendId = viewModel.keyword,
            page = "search_explore",
            bookId = id.toString(),
            traceId = searchBook.traceId,
        )
    }

    companion object {
        /**
         * HISTORY selects historyKeywords, and any other value, HOT included, selects hotKeywords.
         */
        const val HISTORY = 0
        const val HOT = 1
    }
}
