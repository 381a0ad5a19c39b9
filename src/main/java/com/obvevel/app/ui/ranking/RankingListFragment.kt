/*
 * Shows one ranking as a pull-to-refresh list. onAttach reads type and section_id from the
 * arguments, builds a RankingListViewModel and requests the list before any view exists.
 * onViewCreated subscribes to the model's rankingList stream on the main thread and wires up the
 * RecyclerView, click handling and status layout. setupRankingList turns each Resource into a
 * loading, error, empty or content state. Refresh, retry and the empty-view button all call
 * requestRankingList again.
 */
package com.obvevel.app.ui.ranking

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.obvevel.app.ui.detail.BookDetailActivity
import com.evbetor.app.common.AppEnvironment
import com.evbetor.app.domain.Resource
import com.evbetor.app.view.StatusLayoutHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.reader.domain.model.RankingBook
import com.reader.repository.RankingRepository
import com.reader.tracking.event.Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import lib.common.android.ui.util.ext.CommonUtils
import net.analytics.tracking.firebase.FirebaseTracker
import s0.j.a.e.e.m.u.b

class RankingListFragment : Fragment() {
    companion object

    /**
     * Sent to the view model, logged as the explore page, and attached to click analytics.
     */
    private lateinit var mType: String
    /**
     * Starts at 1, the same default used when the arguments lack section_id.
     */
    private var sectionId: Int = 1
    private var statusHelper: StatusLayoutHelper? = null

    /**
     * Each of these getters calls requireView on every access, so they work only while the
     * fragment has a view.
     */
    private val mViewRefresh: ScrollChildSwipeRefreshLayout
        get() = requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.ranking_list_refresh)

    private val mViewList: RecyclerView
        get() = requireView().findViewById<RecyclerView>(R.id.ranking_list_view)
    private val mViewStatus: NewStatusLayout
        get() = requireView().findViewById<NewStatusLayout>(R.id.ranking_list_status)

    /**
     * Created once per fragment, so it outlives a view that is destroyed and recreated.
     */
    private val adapter = RankingListAdapter2()
    private lateinit var mViewModel: RankingListViewModel
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With no arguments, mType and sectionId keep their defaults and are not read from a
        // bundle.
        arguments?.let {
            mType = it.getString("type", "")
            sectionId = it.getInt("section_id", 1)
        }

        // Built here rather than in onViewCreated so the request is already under way when the
        // view subscribes.
        mViewModel = RankingListViewModel(sectionId, RankingRepository(AppEnvironment.store), mType)
        mViewModel.requestRankingList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ts_ranking_list_frag, container, false)
    }

    /**
     * The view's subscriptions end together with the view; the view model's end with the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.disposables.dispose()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logs every time the fragment becomes visible again, not just the first time.
        FirebaseTracker.mFirebase.logEvent("explore", bundleOf("page" to mType))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results are switched to the main thread because setupRankingList touches the adapter and
        // views.
        val rankingList = mViewModel.rankingList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupRankingList)
        disposables.add(rankingList)

        // Clears any rows left over from an earlier view before new results arrive.
        adapter.setNewData(ArrayList())

        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener { mViewModel.requestRankingList() }

        mViewList.adapter = adapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 19dp of space to the right of every row.
                outRect.right = CommonUtils.dpToPx(19)
            }
        })
        mViewList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The row position becomes a book id through getItemId; an empty slot gives 0.
                val book = this@RankingListFragment.adapter.getItemId(position).toInt()
                Analytics.logEvent("ranking_book", AppEnvironment.getSessionId(), mapOf("book_id" to book.toString(), "ranking_type" to mType))
                BookDetailActivity.Launcher.launch(requireContext(), book)
            }
        })

        // Load more stays off, so the isLoading checks below select the paging branches only if
        // loading is turned on elsewhere.
        adapter.setEnableLoadMore(false)

        statusHelper = StatusLayoutHelper(mViewStatus).apply {
            setRetryListener { mViewModel.requestRankingList() }
            // The empty view's action requests the list again, just as retry does.
            setEmptyView(R.drawable.ic_empty_common, getString(R.string.view_list_no_data), getString(R.string.book_store_act_text1)) { mViewModel.requestRankingList() }
        }
    }

    private fun setupRankingList(result: Resource<List<RankingBook>>) {
        when (result.status) {
            Resource.State.STARTING -> {
                statusHelper?.showLoading()
            }
            // The result message is passed to b.B1 before the list state is handled.
            Resource.State.ERROR -> {
                b.B1(context, result.message)
                // A failed page keeps the rows already shown. A failed refresh stops the spinner
                // and switches to the error view.
                if (adapter.isLoading()) adapter.loadMoreFail()
                else {
                    mViewRefresh.setRefreshing(false)
                    statusHelper?.showError()
                }
            }
            Resource.State.SUCCESS -> {
                val data = result.data

                // Called before the empty check, so an empty result replaces this content state
                // with the empty view.
                statusHelper?.showContent()

                if (data != null) {
                    if (adapter.isLoading()) adapter.addData(data)
                    else {
                        // A non-paging result replaces all rows and stops the refresh spinner.
                        adapter.setNewData(data)
                        mViewRefresh.setRefreshing(false)
                        if (data.isEmpty() || data.size == 0) {
                          statusHelper?.showEmpty()
                        }
                        // The white footer is added again on every full load.
                        val view = layoutInflater.inflate(R.layout.item_deatil_footer_white, mViewList, false)
                        adapter.setFooterView(view)
                    }
                    // For example, 20 books end with loadMoreComplete. Zero books, or a null data
                    // value, fall through to loadMoreEnd(true).
                    if (data.isNotEmpty()) {
                        adapter.loadMoreComplete()
                        return
                    }
                }
                adapter.loadMoreEnd(true)
            }
        }
    }

}
