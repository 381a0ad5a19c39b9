/*
 * Shows paged search results for a keyword, with loading, empty and error states handled by
 * StateHelper. The keyword comes from fragment arguments at creation and later from bus events
 * while the fragment is resumed. Each search resets paging and asks the view model, whose result
 * subject the fragment observes on the main thread to replace or extend the adapter's list.
 * Load-more requests send the last shown book's id and a page counter. Keywords starting with "00"
 * are rate-limited through a timestamp and counter kept on the application object.
 */
package com.evbetor.app.ui.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.obvevel.app.ui.detail.BookDetailActivity
import com.evbetor.app.EvbetorApp
import com.evbetor.app.core.AppEnvironment
import com.evbetor.app.helper.StateHelper
import com.evbetor.app.widget.NewStatusLayout
import com.shared.app.base.common.helper.util.AppUtils
import com.squareup.otto.Subscribe
import com.elritix.common.analytics.Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import support.ui.view.util.display.metrics.CommonUtils

class SearchFragment2 : Fragment() {
    /**
     * Page counter sent with load-more requests; each new search resets it to 0, and each request
     * increments it after sending.
     */
    private var page = 0
    /**
     * Holds the subscription to the view model's results; it is cleared rather than disposed in
     * onDestroyView, so a recreated view can add to it again.
     */
    private val disposables = CompositeDisposable()

    /**
     * The view model is created on first access and kept for the fragment's lifetime, so it and
     * its result subject survive view recreation.
     */
    private val viewModelDelegate = lazy {
        SearchViewModel(AppEnvironment.searchRepository())
    }

    private val viewModel: SearchViewModel get() = viewModelDelegate.value

    /**
     * Current search term; it is set from arguments in onCreate, replaced by each search, and
     * reused by retry and load-more.
     */
    private var keyword: String = ""

    private lateinit var searchList: RecyclerView
    private lateinit var statusLayout: NewStatusLayout

    private lateinit var adapter: SearchResultAdapter

    private lateinit var stateHelper: StateHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.search_result_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both composites are cleared so that no result callback touches the destroyed views.
        viewModel.disposables.clear()
        disposables.clear()
    }

    /**
     * This is delivered only between onResume and onPause, while the fragment is registered on the
     * bus; empty keywords are ignored.
     */
    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        if (event.keyword.isEmpty()) return
        search(event.keyword)
    }

    /**
     * Returns true only when a "00" search is refused, and false once the search has been sent to
     * the view model.
     */
    fun search(keyword: String): Boolean {
        this.keyword = keyword
        page = 0
        if (keyword.startsWith("00")) {
            val evbetorApp = requireContext().applicationContext as EvbetorApp
            // Despite its name, this holds the milliseconds elapsed since the last accepted "00"
            // search as recorded on the app.
            val startTimeMillis = System.currentTimeMillis() - evbetorApp.startTimeMillis
            val limitTimeMillis = TimeUnit.SECONDS.toMillis(30)
            // "00" searches need 30 seconds between them and stop after 10
            if (!(startTimeMillis > limitTimeMillis && evbetorApp.launchCount < 10)) {
                // With nothing on screen, the refusal shows the error state; otherwise the current
                // results stay and a toast explains the limit.
                if (adapter.data.isEmpty()) {
                    stateHelper.showError()
                } else {
                    AppUtils.showToast(requireContext(), getString(R.string.error_search_out_limit))
                }
                return true
            }
            viewModel.search(keyword)
            stateHelper.showLoading()
            // Both values are updated only after the search is sent, so refused attempts neither
            // count nor restart the 30-second window.
            evbetorApp.launchCount++
            evbetorApp.startTimeMillis = System.currentTimeMillis()
        } else {
            viewModel.search(keyword)
            stateHelper.showLoading()
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchList = view.findViewById(R.id.search_result_list)
        statusLayout = view.findViewById(R.id.search_result_status)

        val manager = LinearLayoutManager(context)
        searchList.layoutManager = manager
        adapter = SearchResultAdapter()
        searchList.adapter = adapter
        adapter.bindToRecyclerView(searchList)
        adapter.setEnableLoadMore(true)
        adapter.setEmptyView(R.layout.layout_empty_common)
        // Pads each row 19 dp on the left, 21 dp on the right and 15 dp above, converted to
        // pixels.
        searchList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View?,
                parent: RecyclerView?,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = CommonUtils.dpToPx(19)
                outRect.right = CommonUtils.dpToPx(21)
                outRect.top = CommonUtils.dpToPx(15)
            }
        })

        stateHelper = StateHelper(statusLayout).apply {
            // Retry repeats the view model search for the current keyword and shows the loading
            // state again.
            setOnRetryListener {
                viewModel.search(keyword)
                stateHelper.showLoading()
            }
            // The empty state's button closes the host activity.
            showEmpty(
                R.drawable.ic_empty_common,
                getString(R.string.view_list_no_data),
                getString(R.string.book_store_act_text1)
            ) {
                requireActivity().finish()
            }
        }
        adapter.setOnLoadMoreListener({
            // Paging needs the last shown book's id, so nothing is requested while the list is
            // empty.
            if (adapter.data.isEmpty()) return@setOnLoadMoreListener
            val bookId = adapter.data.last().bookId
            // The page is sent as text before it is incremented, so after a new search the first
            // load-more sends "0", the next "1", and so on.
            viewModel.searchMore(keyword, bookId, "$page")
            page += 1
        }, searchList)
        searchList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val book = this@SearchFragment2.adapter.data[position]
                val bookIntId = book.bookId
                val paramsMap = HashMap<String, String>()
                paramsMap["book_id"] = bookIntId.toString()
                // Logs the tapped book's id before opening its detail screen.
                Analytics.logEvent("search_book", AppEnvironment.pageName(), paramsMap)
                BookDetailActivity.launch(requireContext(), bookIntId)
            }
        })

        // The loadMore flag on each result decides whether the list is extended or replaced.
        disposables.add(viewModel.mSearchResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                when (result) {
                    is SearchResult.Success -> {
                        stateHelper.showContent()
                        if (result.loadMore) {
                            if (result.searchResultBooks.isNotEmpty()) {
                                adapter.addData(result.searchResultBooks)
                                adapter.loadMoreComplete()
                            } else {
                                // An empty page ends paging for this keyword.
                                adapter.loadMoreEnd(true)
                            }
                        } else {
                            adapter.setNewData(result.searchResultBooks)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    is SearchResult.Failure -> {
                        // A failed later page only marks the load-more footer as failed, while a
                        // failed first page clears the list and shows the error state with retry.
                        if (result.loadMore) {
                            adapter.loadMoreFail()
                        } else {
                            adapter.setNewData(null)
                            stateHelper.showError()
                        }
                    }
                }
            }
            .subscribe())
        // History is restored before the initial search runs for the keyword taken from the
        // arguments.
        viewModel.restoreHistory()
        search(keyword)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keyword = it.getString("args_keyword", "")
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, the fragment is off the bus, so keyword events sent then are not received.
        AppUtils.eventBus().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        AppUtils.eventBus().register(this)
    }

    companion object {
        val TAG: String = SearchFragment2::class.java.name
    }
}
