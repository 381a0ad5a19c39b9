/*
 * Shows the premium log as a paged list with pull-to-refresh, load-more and loading, empty and
 * error states. The fragment starts a request as soon as it attaches. It then subscribes in
 * onViewCreated to the view model's BehaviorSubject, so any result that arrived earlier is still
 * delivered. Each Resource goes to setupPremiumList on the main thread. That method uses the
 * refresh flag and the adapter's item count to decide whether to replace, append, end paging or
 * show an empty or error view. Refresh asks for offset 0, and load-more asks for the current item
 * count.
 */
package com.evbetor.app.ui.account.givenlog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppGlobals
import com.elritix.data.network.model.PremiumModel as PremiumDetail
import com.obvevel.app.R
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.view.StateHelper
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import s0.j.a.e.e.m.u.b
import v1.b.f.a.r.c.x1_2

class PremiumListFragment : Fragment() {

  companion object {}

  /**
   * The view lookups are lazy and call requireView(), so they work only after onCreateView has
   * returned a view.
   */
  private val mViewRefresh by lazy { requireView().findViewById<ScrollChildSwipeRefreshLayout>(R.id.premium_list_refresh) }
  private val mViewList by lazy { requireView().findViewById<RecyclerView>(R.id.premium_list_view) }
  private val mViewStatus by lazy { requireView().findViewById<NewStatusLayout>(R.id.premium_list_status) }
  private val mViewToolbar by lazy { requireView().findViewById<Toolbar>(R.id.toolbar) }
  private val adapter = PremiumListAdapter()
  private val mViewModel by lazy { PremiumViewModel(AppGlobals.store) }
  private val disposables = CompositeDisposable()
  private lateinit var mStateHelper: StateHelper

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.premium_list_frag, container,
      false)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Runs before any view exists; the result is held by the view model's BehaviorSubject until
    // onViewCreated subscribes.
    mViewModel.requestPremiumList(0)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mViewModel.compositeDisposable.dispose()
    disposables.dispose()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val mPremiumList = mViewModel.mPremiumList

    with(disposables) {
      add(
        mPremiumList.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe { setupPremiumList(it) }
      )
    }

    // The title text is converted differently for the "zh-cn" language setting
    if ("zh-cn".equals(AppGlobals.getLanguageTag(), true)) {
      mViewToolbar.title = b.k2(getString(R.string.premium_list_toolbar_title))
    } else {
      mViewToolbar.title = b.l2(getString(R.string.premium_list_toolbar_title))
    }

    mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
    mViewToolbar.setNavigationOnClickListener {
      activity?.finish()
    }

    // Starting empty keeps adapter.data.size at 0 until the first success, which setupPremiumList
    // uses to tell an empty result from the end of paging.
    adapter.setNewData(arrayListOf())
    mViewRefresh.apply {
      setScollUpChild(mViewList)
      // Reloads from offset 0; while isRefreshing is true, the next non-empty success replaces the
      // list instead of appending.
      setOnRefreshListener { mViewModel.requestPremiumList(0) }
    }
    mViewList.apply {
      adapter = this@PremiumListFragment.adapter
      layoutManager = LinearLayoutManager(requireContext())
      addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
          outRect: Rect,
          view: View,
          parent: RecyclerView,
          state: RecyclerView.State
        ) {
          super.getItemOffsets(outRect, view, parent, state)
          val space = x1_2.x(15)
          // The first item gets a top offset of x1_2.x(15) and every later item x1_2.x(10), so the
          // first row has more space above it.
          if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
          } else {
            outRect.top = x1_2.x(10)
          }
          outRect.left = space
          outRect.right = space
        }
      })
    }

    mStateHelper = StateHelper(mViewStatus).apply {
      // Tapping the status view only switches it to the loading state; this handler does not start
      // a request.
      setClickEvent { mStateHelper.showLoading() }
      setEmpty(
        R.drawable.ic_empty_common,
        getString(R.string.view_list_no_data),
        getString(R.string.book_store_act_text1)
      ) { activity?.finish() }
    }

    // Passes the number of loaded items as the offset, so after 20 items the next request is
    // requestPremiumList(20).
    adapter.setOnLoadMoreListener({ mViewModel.requestPremiumList(adapter.data.size) }, mViewList)
  }

  /**
   * LOADING shows the spinner view. SUCCESS fills or extends the list, and ERROR stops refresh and
   * paging and shows the error view.
   */
  private fun setupPremiumList(resource: Resource<List<PremiumDetail>>) {
    when (resource.state) {
      ResourceState.LOADING -> {
        mStateHelper.showLoading()
      }
      ResourceState.SUCCESS -> {
        val itemList = resource.data
        itemList?.let { item ->
          mStateHelper.showContent()
          adapter.loadMoreComplete()
          if (item.isNotEmpty()) {
            if (mViewRefresh.isRefreshing) {
              adapter.setNewData(item)
            } else {
              adapter.addData(item)
            }
          } else {
            // An empty page with nothing shown gives the empty view; with items already shown, it
            // means paging has reached the end.
            if (adapter.data.size == 0) {
              mStateHelper.showEmpty()
            } else {
              adapter.loadMoreEnd()
            }
          }
        } ?: adapter.loadMoreEnd()
        // Cleared on every success, after the refresh check above has already been made.
        mViewRefresh.isRefreshing = false
      }
      ResourceState.ERROR -> {
        b.B1(context, resource.message)

        adapter.loadMoreFail()
        mViewRefresh.isRefreshing = false
        mStateHelper.showError()
      }
    }
  }
}
