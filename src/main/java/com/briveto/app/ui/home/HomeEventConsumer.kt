/*
 * Handles values emitted to the home fragment, with one branch picked by the id fixed at
 * construction. Most branches read a ComponentResource's state and use it to drive the fragment's
 * controller, state helper, refresh indicator or load-more listener. Other branches scroll the
 * list to the top, hide the rewards entry, or only cast the value. Each branch casts its argument
 * to the type it expects, so a consumer must be given the type that matches its id or the cast
 * throws.
 */
package com.briveto.app.ui.home

import android.support.v4.media.session.b_2
import android.view.View
import app.binding.HomePageBinding
import app.model.Book
import app.model.StoreRecommend
import app.model.UnitEvent
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils
import com.obvevel.app.R
import com.briveto.app.ui.main.MainViewModel
import com.elritix.domain.model.SearchResultBook
import com.elritix.domain.model.State

class HomeEventConsumer(
    val fragment: HomeFragment,
    val id: Int
) : Function1<Any?, Unit> {

  override operator fun invoke(p0: Any?) {
    when (id) {
      0 -> {
        val componentResource = p0 as ComponentResource<*>
        val componentState = componentResource.state
        // Only the error state shows a toast; every other state is ignored.
        if (componentState is ErrorState) {
          ToastUtils.show(fragment.requireContext(), b_2.Y(fragment.requireContext(), componentState.
              code, componentState.message))
        }
      }
      1 -> {
        // Scrolls only when the value is exactly 1; null or any other number does nothing.
        val it = p0 as Int?
        if (it != null && it == 1) run {
          (fragment.binding as HomePageBinding).list.scrollToPosition(0)
        }
      }
      2 -> {
        val homeTagBooksResult = p0 as ComponentResource<List<SearchResultBook>>
        val componentState = homeTagBooksResult.state
        // Success passes the data with !!, so a success without data throws; error and loading
        // pass an empty list instead, and the current page goes along each time.
        if (componentState == SuccessState) {
          fragment.homeController.refreshTopTagBooks(State.SUCCESS, fragment.homeViewModel.page,
              homeTagBooksResult.data!!)
        } else if (componentState is ErrorState) {
          fragment.homeController.refreshTopTagBooks(State.ERROR, fragment.homeViewModel.page,
              ArrayList<SearchResultBook>())
        } else if (componentState == LoadingState) {
          fragment.homeController.refreshTopTagBooks(State.LOADING, fragment.homeViewModel.page,
              ArrayList<SearchResultBook>())
        }
      }
      3 -> {
        // Touches the lazily created main view model before hiding the rewards entry.
        fragment.mainViewModel.value as MainViewModel
        (fragment.binding as HomePageBinding).rewards.visibility = View.GONE
      }
      4 -> {
        val componentResource = p0 as ComponentResource<List<StoreRecommend>>
        val componentState = componentResource.state
        // A non-null empty list shows the empty view and a non-empty one shows content; a null
        // list only stops the refresh indicator.
        if (componentState == SuccessState) {
          (fragment.binding as HomePageBinding).refresh.isRefreshing = false
          val bookContentEntities = componentResource.data
          if (bookContentEntities != null) {
            if (bookContentEntities.isEmpty()) {
              fragment.mStateHelper.showEmpty()
            } else {
              fragment.mStateHelper.showContent()
              fragment.homeController.setHomePage(bookContentEntities)
            }
          }
        } else if (componentState == LoadingState) {
          // Loading clears the state view but leaves the refresh indicator as it is.
          fragment.mStateHelper.clearState()
        } else if (componentState is ErrorState) {
          (fragment.binding as HomePageBinding).refresh.isRefreshing = false
          val it = b_2.Y(fragment.requireContext(),
              componentState.code, componentState.message)
          // The full error view appears only when the list has no items; with items already on
          // screen, a toast keeps them visible.
          if (fragment.homeController.adapter.itemCount == 0) {
            fragment.mStateHelper.showErrorMessage(it)
            fragment.mStateHelper.showError()
          } else {
            ToastUtils.show(fragment.requireContext(), it)
          }
        } else if (componentState == EmptyResult) {
          (fragment.binding as HomePageBinding).refresh.isRefreshing = false
          // An empty result shows the empty view only when nothing is on screen yet.
          if (fragment.homeController.adapter.itemCount == 0) {
            fragment.mStateHelper.showEmpty()
          }
        }
      }
      5 -> {
        val componentResource = p0 as ComponentResource<List<Book>>
        // Reset before the state is checked, so it is cleared whatever the outcome.
        fragment.loadMoreListener.setIsLoadMore(false)
        val componentState = componentResource.state
        if (componentState == SuccessState) {
          val recommends = componentResource.data
          if (recommends != null) {
            val titles = fragment.getString(R.string.you_may_also_like)
            fragment.homeController.addMoreBooks(recommends, titles)
          }
        } else if (componentState == EmptyResult) {
          // Marks the end of data so no further pages are requested.
          fragment.loadMoreListener.setHasMoreData(false)
          fragment.homeController.showLoadMoreEnded()
        } else if (componentState is ErrorState) {
          fragment.homeController.showLoadMoreFailed()
        }
      }
      else -> {
        // Only casts; a value of any other type throws.
        p0 as UnitEvent
      }
    }
  }
}
