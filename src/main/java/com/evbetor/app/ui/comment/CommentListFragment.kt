/*
 * Shows a paged list of comments for one book, driven by a view model that publishes each load
 * outcome as a Resource on a subject. onAttach reads the type and book id from the arguments
 * before onViewCreated first touches the lazy view model, so the view model is built with those
 * values. onViewCreated starts a load at offset 0, listens for results on the main thread, and
 * routes pull-to-refresh, load-more and the status layout's retry buttons to further requests.
 * setupCommentList turns each Resource into a loading, error, empty or content state, using the
 * adapter's loading flag to tell a load-more apart from a full reload.
 */
package com.evbetor.app.ui.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.obvevel.app.R
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.env.AppEnvironment
import com.evbetor.app.helper.StateHelper
import com.evbetor.app.navigation.LoginNavigator
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.reader.data.model.Comment
import com.support.ui.kit.core.view.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import vendor.base.framework.app.runtime.common.NetworkUtils

class CommentListFragment : Fragment() {

	private lateinit var mStateHelper: StateHelper
	/**
	 * 0 selects the book comment call in the view model; any other value selects the other
	 * repository call.
	 */
	private var commentType = 0
	private var bookId = -1

	private val adapter = CommentListAdapter()
	private val disposables = CompositeDisposable()

	/**
	 * Lazy, so the type and book id are read on first access; touching it before onAttach would
	 * lock in the defaults.
	 */
	private val mViewModel by lazy {
		CommentListViewModel(commentType, bookId, AppEnvironment.getCommentRepository())
	}

	private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.comment_list_refresh)
	private val mViewList: RecyclerView by bindView(R.id.comment_list_view)
	private val mViewStatus: NewStatusLayout by bindView(R.id.comment_list_status)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		arguments?.apply {
			commentType = getInt("type", 0)
			bookId = getInt("bookId", -1)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.comment_list_frag, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The view model's requests are cleared too, so no result arrives after the views are
		// gone.
		mViewModel.disposables.clear()
		disposables.clear()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Requested before subscribing; the subject replays its latest value, so an early result
		// still reaches setupCommentList.
		mViewModel.requestCommentList(0)

		val disposable = mViewModel.mCommentList
			.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(::setupCommentList)
		disposables.add(disposable)

		// The adapter outlives the view, so items from a previous view are dropped.
		mViewList.adapter = adapter.apply { data.clear() }
		mViewList.layoutManager = LinearLayoutManager(context)
		mViewList.addOnItemTouchListener(object : OnItemChildClickListener() {
			override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
				if (view?.id == R.id.comment_item_like) {
					if (!NetworkUtils.isNetworkAvailable(context)) {
						AppUtils.showToast(context, getString(R.string.no_network))
						return
					}
					// Updates the comment locally before the request is sent; an already-liked
					// comment is skipped, so repeated taps send nothing.
					runWithNetwork {
						(adapter?.data?.get(position) as? Comment)?.apply {
							if (!isLiked) {
								isLiked = true
								likeCount += 1
								// adapter positions are shifted by the header views
								adapter?.notifyItemChanged(adapter.headerLayoutCount + position)
								mViewModel.likeComment(id.toString())
							}
						}
					}
				}
			}
		})

		mViewRefresh.setScollUpChild(mViewList)
		mViewRefresh.setOnRefreshListener {
			mViewModel.requestCommentList(0)
		}

		adapter.setOnLoadMoreListener({
			// The offset is the current item count, e.g. 20 loaded items request from 20.
			mViewModel.requestCommentList(adapter.data.size)
		}, mViewList)

		mStateHelper = StateHelper(mViewStatus).apply {
			setError(R.drawable.ic_error_common,
				getString(R.string.view_list_error_data),
				{
					mViewModel.requestCommentList(0)
					// Runs only on tap, by which point mStateHelper has been assigned.
					mStateHelper.showLoading()
				})
			setEmpty(R.drawable.ic_empty_common,
				getString(R.string.view_list_no_data),
				getString(R.string.book_store_act_text1),
				{
					mViewModel.requestCommentList(0)
					mStateHelper.showLoading()
				})
		}
	}

	private fun setupCommentList(resource: Resource<List<Comment>>) {
		when (resource.status) {
			ResourceState.LOADING -> {
				mStateHelper.showLoading()
			}

			ResourceState.ERROR -> {
				AppUtils.showToast(context, resource.message)

				// A failed load-more keeps the shown items; only a failed full load switches to
				// the error view.
				if (adapter.isLoading) {
					adapter.loadMoreFail()
				} else {
					mViewRefresh.isRefreshing = false
					mStateHelper.showError()
				}
			}

			ResourceState.SUCCESS -> {
				val list = resource.data

				// Content is shown first and may then be replaced by the empty view.
				mStateHelper.showContent()
				if (list != null) {
					if (adapter.isLoading) {
						adapter.addData(list)
					} else {
						adapter.setNewData(list)
						mViewRefresh.isRefreshing = false

						if (list.isEmpty() || list.size == 0) {
							mStateHelper.showEmpty()
						}
					}

					// A non-empty page keeps load-more enabled; an empty or null page ends it,
					// e.g. a load-more returning no items calls loadMoreEnd.
					if (list.isNotEmpty()) {
						adapter.loadMoreComplete()
						return
					}
					adapter.loadMoreEnd()
				} else {
					adapter.loadMoreEnd()
				}
			}
		}
	}

	/** Runs the action for a signed-in user, otherwise opens the login screen. */
	private fun runWithNetwork(action: () -> Unit) {
		if (AppEnvironment.getUserId() > 0) {
			action()
		} else {
			LoginNavigator.openLogin(requireActivity())
		}
	}

	companion object
}
