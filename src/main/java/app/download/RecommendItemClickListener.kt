/*
 * Handles clicks on recommended-book lists. Type 0 opens the reader from the download manager's
 * recommendation adapter, then records an analytics click. Any other type treats the target as the
 * search result fragment: it registers book-detail pager data under the fragment's page tag, then
 * opens the reader. The Recommend passed in supplies the analytics uuid and the books listed in
 * that pager data.
 */
package app.download

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.briveto.app.BaseFragment
import com.briveto.app.ui.bookdetail.ListenerRegistry
import com.briveto.app.ui.reader.ReaderActivity
import com.xm.analytics.AnalyticsTracker
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import app.search.SearchResultFragment

/**
 * Any type other than 0 takes the search branch, so the target must then be a SearchResultFragment
 * or the cast throws.
 */
class RecommendItemClickListener(private val target: BaseFragment, private val data: Recommend,
                                 private val type: Int) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        when (type) {
            0 -> {
                val downloadFragment = target as DownloadManageFragment
                ReaderActivity.startReader(
                    downloadFragment.requireContext(),
                    downloadFragment.recommendAdapter.data[i].id,
                    debugTag = "download_list"
                )
                // Both recommendContentId and moduleRank come from the clicked position i, for
                // example 3 and 3L for the fourth row. The book id is sent separately as a string.
                AnalyticsTracker.trackRecommendClick(
                    recommendContentId = i.toLong(), moduleRank = i, uuid = data.id.toString(), module = "download_list",
                    entContentIdStr = downloadFragment.recommendAdapter.data[i].id.toString()
                )
            }
            else -> {
                val searchResultFragment = target as SearchResultFragment
                // The token is the clicked search result's book id as a string, the same id passed
                // to the reader below.
                val token = searchResultFragment.bookAdapter.data[i].id.toString()
                // Each recommended entry becomes a BookDetailTopBook; a missing vertical cover
                // becomes an empty string rather than null.
                val recommends = data.data.map {
                    BookDetailTopBook(it.cover?.vert ?: "", it.id, it.totalPv)
                }
                // Hand the recommendation list to the book detail pager before opening the reader
                ListenerRegistry.register(searchResultFragment.pageTag, BookDetailViewPagerInfo(token, recommends))
                ReaderActivity.startReader(
                    searchResultFragment.requireContext(),
                    searchResultFragment.bookAdapter.data[i].id,
                    debugTag = "search"
                )
            }
        }
    }

}
