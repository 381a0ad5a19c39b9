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
import com.obvevel.app.ui.detail.BookDetailActivity
import com.evbetor.app.domain.ComponentResource
import com.evbetor.app.domain.LoadState
import com.evbetor.app.injection.AppEnvironment
import com.evbetor.app.ui.comment.CommentActivity
import com.evbetor.app.util.StateHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.reader.domain.model.Comment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
/**
 * Shows the user's comments in a paged list with pull-to-refresh, empty and error states, and
 * links to each comment and its book.
 */
class UserCommentFragment : Fragment() {
    private val mViewToolbar: Toolbar by lazy { requireView().findViewById<Toolbar>(R.id.toolbar) }
    private val mViewList: RecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.user_comment_list) }
    private val mViewStatus: NewStatusLayout by lazy { requireView().findViewById<NewStatusLayout>(R.id.user_comment_status) }
    private val mViewRefresh: ScrollChildSwipeRefreshLayout by lazy { requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.user_comment_refresh) }

    private val mViewModel by lazy {
        UserCommentViewModel(AppEnvironment.provideRepository())
    }

    private val adapter = UserCommentAdapter()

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

        mViewModel.requestComments(0)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the spinner when the view goes away.
        mViewRefresh.setRefreshing(false)
        mViewModel.disposables.dispose()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            mViewModel.requestComments(0)
            // Setting the spinner matters beyond looks: setupList replaces the list instead of
            // appending while it is refreshing, so the reloaded first page does not duplicate
            // rows.
            mViewRefresh.setRefreshing(true)
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val disposable = mViewModel.mList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setupList)
        disposables.add(disposable)

        mViewToolbar.title = getString(R.string.user_comment_title)
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        mViewToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        mViewList.layoutManager = LinearLayoutManager(requireContext())
        mViewList.adapter = adapter

        mViewRefresh.refreshes()
            .doOnNext { mViewModel.requestComments(0) }
            .subscribe()
        mViewRefresh.setScollUpChild(mViewList)

        mStateHelper = StateHelper(mViewStatus).apply {
            val emptyDesc = getString(R.string.state_list_empty)
            (statusLayout.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text =
                emptyDesc
            (statusLayout.getStateView(NewStatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView)
                .setImageResource(R.drawable.ic_empty_common)
            setupFailure(
                R.drawable.ic_error_common,
                getString(R.string.state_error),
                View.OnClickListener { mViewModel.requestComments(0) }
            )
        }

        adapter.apply {
            // The offset is the count already shown, so with 20 items loaded the next request
            // starts at 20.
            setOnLoadMoreListener({ mViewModel.requestComments(data.size) }, mViewList)
        }

        mViewList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // The adapter's Long item id is narrowed to Int for CommentActivity.
                val commentId = this@UserCommentFragment.adapter.getItemId(position).toInt()
                CommentActivity.start(requireContext(), commentId)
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

                        data.bookInfo?.apply {
                            // Books without a positive id do not open the detail screen.
                            if (id > 0) {
                                BookDetailActivity.launch(requireContext(), id)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Applies one load result. The refresh spinner decides whether a page replaces the list or
     * extends it.
     */
    private fun setupList(resource: ComponentResource<List<Comment>>) {
        when (resource.status) {
            LoadState.Loading -> {

            }
            LoadState.Complete -> {
                // An empty list here shows the empty state. Otherwise loadMoreEnd stops further
                // load-more requests.
                if (adapter.data.isEmpty()) {
                    mStateHelper.empty()
                } else {
                    mStateHelper.normal()
                    adapter.loadMoreEnd()
                }
            }
            LoadState.Success -> {
                mStateHelper.normal()
                resource.data?.let {
                    // Only a refresh, whether pulled or triggered on resume, replaces the data.
                    // Pages from load-more are appended.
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
            is LoadState.Failure -> {
                // Items already shown stay visible on failure. The full error view with retry
                // appears only when nothing has loaded yet.
                if (adapter.data.size == 0) mStateHelper.failure()
                adapter.loadMoreFail()
            }
        }
    }

    companion object
}
