/*
 * Shows the user's own comments as a paged list with pull-to-refresh, load-more and empty or error
 * screens. Each page is fetched with requestComments(offset), where 0 means the first page and the
 * adapter's row count means the next one. Results come back on the view model's mList stream, and
 * setupList turns each ComponentResource into adapter and status-view updates. Whether the swipe
 * spinner is showing decides if a successful page replaces the rows or is appended to them.
 */
package com.evbetor.app.ui.comment.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.BookDetailActivity
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.core2.AppGlobals
import android.content.Intent
import com.briveto.app.ui.comment.CommentActivity
import com.evbetor.app.view.StateHelper
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout
import app.comment.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
class UserCommentFragment : Fragment() {
    /**
     * Each of these looks the view up again on every access through requireView, so they can only
     * be used while the fragment has a view.
     */
    private val mViewToolbar: Toolbar get() = requireView().findViewById<Toolbar>(R.id.toolbar)
    private val mViewList: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.user_comment_list)
    private val mViewStatus: NewStatusLayout get() = requireView().findViewById<NewStatusLayout>(R.id.user_comment_status)
    private val mViewRefresh: ScrollChildSwipeRefreshLayout get() = requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.user_comment_refresh)

    /**
     * Lazy and held by the fragment, so the same view model and its stream survive when the view
     * is destroyed and recreated.
     */
    private val mViewModel by lazy {
        UserCommentViewModel(AppGlobals.createCommentStore())
    }

    /**
     * Built with the fragment, not the view, so its rows stay after the view is recreated; the
     * checks on adapter.data below rely on this.
     */
    private val adapter = UserCommentAdapter()

    /**
     * Holds the subscriptions made in onViewCreated; clear() in onDestroyView disposes them but
     * leaves the container usable for the next view.
     */
    private val disposables = CompositeDisposable()
    private lateinit var mStateHelper: StateHelper

    // When set, the first page is reloaded on the next resume.
    private var needsRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.cqsc_user_comment_frag, container, false)

        // Only an empty adapter triggers the first-page load, so returning to a recreated view
        // keeps the rows already loaded instead of fetching again.
        if (adapter.data.isEmpty()) mViewModel.requestComments(0)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewRefresh.setRefreshing(false)
        // Also drops the view model's pending work, so no result arrives for a view that is gone.
        mViewModel.disposables.clear()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            mViewModel.requestComments(0)
            mViewRefresh.setRefreshing(true)
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, with 20 rows still in the adapter, skip(1) drops the replayed last page so
        // those 20 are not appended a second time.
        val disposable = mViewModel.mList.hide()
            // A kept adapter already shows the page the subject replays.
            .skip(if (adapter.data.isEmpty()) 0L else 1L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupList)
        disposables.add(disposable)

        mViewToolbar.title = getString(R.string.user_comment_title)
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mViewToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.adapter = adapter

        // A swipe always asks for offset 0, and because the spinner is then showing, setupList
        // replaces the list instead of appending.
        mViewRefresh.refreshes()
            .doOnNext { mViewModel.requestComments(0) }
            .subscribe().also(disposables::add)
        mViewRefresh.setScollUpChild(mViewList)

        // The empty screen's text and image are set again each time a view is created, since the
        // status layout is new every time.
        mStateHelper = StateHelper(mViewStatus).apply {
            val emptyDesc = getString(R.string.state_list_empty)
            (mViewStatus.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text =
                emptyDesc
            (mViewStatus.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView)
                .setImageResource(R.drawable.ic_empty_common)
            // Retry from the error screen reloads from the first page.
            setupFailure(
                R.drawable.ic_error_common,
                getString(R.string.state_error),
                View.OnClickListener { mViewModel.requestComments(0) }
            )
        }

        adapter.apply {
            // The offset is the number of rows already shown, e.g. 20 loaded rows request
            // requestComments(20).
            setOnLoadMoreListener({ mViewModel.requestComments(data.size) }, mViewList)
        }

        mViewList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // The row's item id is converted to Int and passed as a string extra under
                // "book_id".
                val commentId = this@UserCommentFragment.adapter.getItemId(position).toInt()
                startActivity(Intent(requireContext(), CommentActivity::class.java).putExtra("book_id", commentId.toString()))
            }

        })

        mViewList.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                when (view?.id) {
                    R.id.comment_item_book_group -> {
                        val data = this@UserCommentFragment.adapter.data[position]

                        data.commentBook?.apply {
                            // Clicks on a comment with no commentBook, or with a bookId of zero or
                            // less, do nothing.
                            if (bookId > 0) {
                                BookDetailActivity.start(requireContext(), bookId.toString())
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupList(resource: ComponentResource<List<Comment>>) {
        when (resource.state) {
            LoadingState -> {

            }
            // With rows already shown, an empty result means paging has reached its end, so
            // load-more is closed instead of showing the empty screen.
            EmptyResult -> {
                mViewRefresh.setRefreshing(false)
                if (adapter.data.isEmpty()) {
                    mStateHelper.showEmpty()
                } else {
                    mStateHelper.showContent()
                    adapter.loadMoreEnd()
                }
            }
            SuccessState -> {
                mStateHelper.showContent()
                resource.data?.let {
                    // A showing spinner marks a swipe refresh, so the page replaces the list;
                    // otherwise it is the first load into an empty adapter or a load-more page,
                    // and it is appended.
                    if (mViewRefresh.isRefreshing()) {
                        mViewRefresh.setRefreshing(false)
                        adapter.setNewData(it)
                    } else {
                        adapter.addData(it)
                        adapter.notifyDataSetChanged()
                    }
                }
                adapter.loadMoreComplete()
            }
            is ErrorState -> {
                mViewRefresh.setRefreshing(false)
                // Rows already shown stay on screen after a failure; the error screen appears only
                // when nothing is loaded, and loadMoreFail lets the footer retry.
                if (adapter.data.size == 0) mStateHelper.showError()
                adapter.loadMoreFail()
            }
            else -> {}
        }
    }

    companion object
}
