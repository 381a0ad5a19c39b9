/*
 * Shows the home store as an Epoxy list on a 12-span grid. The controller's visibility callbacks
 * feed exposure tracking, taps and banners go to handlers, and view-model streams are observed on
 * the main thread with every subscription kept in disposables. A refresh resets paging, clears the
 * controller and reloads the store. onViewCreated builds the controller and wires everything up;
 * onDestroyView unhooks the adapter, scroll listeners and controller listeners so nothing keeps
 * the old view. The visibility tracker is attached only between onResume and onPause.
 */
package com.briveto.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HomePageBinding
import app.core2.AppGlobals
import app.ui.status.StatusLayoutObserver
import app.util.ActiveNotificationModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.briveto.app.ui.main.MainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class HomeFragment : BaseFragment<HomePageBinding>(), ScreenAutoTracker {
  lateinit var mStateHelper: StatusLayoutObserver
  lateinit var homeController: HomeController
  lateinit var loadMoreListener: CommentDialogLoadMoreListener
  var modelBuildListener: HomeResultCallback? = null

  /** The fetch mode of the store's rows: 1 (new-user rows) within a day of the first start, else 0. */
  val bannerHelper = lazy { if (HomeLazyFactory(this, 1)() as Boolean) 1 else 0 }
  val homeViewModel: HomeViewModel by lazy { HomeLazyFactory(this, 2)() as HomeViewModel }
  val bookHelper = lazy { HomeLazyFactory(this, 3)() as HomeExposureViewModel }
  /**
   * The factory itself is the initializer here; the value is cast to MainViewModel at each use.
   */
  val mainViewModel = lazy(HomeLazyFactory(this, 4))
  val carouselHelper = HomeRefreshRunnable(this)

  val visibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
    val root = inflater.inflate(R.layout.home_frag, container, false)
    return HomePageBinding.bind(root)
  }

  override fun onDestroyView() {
    // Done before super.onDestroyView() while binding is still read through !!, so the list lets
    // go of the controller's adapter and the load-more listener.
    binding!!.list.clearOnScrollListeners()
    binding!!.list.adapter = null
    super.onDestroyView()
    mStateHelper.statusLayout = null
    homeController.setOnBookItemVisibleChangeListener(null)
    homeController.setOnBannerVisibleChangeListener(null)
    homeController.setOnBookItemFullVisibleChangeListener(null)
    homeController.setOnEpoxyItemClickedListener(null)
    homeController.setOnTopTagBookItemVisibleChangeListener(null)
  }

  override fun onPause() {
    super.onPause()
    // Detached while paused so no item impressions are reported for a page that is not showing;
    // onResume attaches it again.
    visibilityTracker.detach(binding!!.list)
  }

  override fun onResume() {
    super.onResume()
    visibilityTracker.attach(binding!!.list)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    StatusLayoutObserver(binding!!.state).also {
      it.bindLifecycle(viewLifecycleOwner)
      it.showEmptyWithImage(
          R.drawable.img_list_empty_state,
          getString(R.string.there_is_nothing)
      )
      it.showRetryError(
          getString(R.string.something_went_wrong)
      ) {
        // Retry reloads with false, unlike refreshHome, which passes true.
        homeViewModel.loadStore(false)
      }
      mStateHelper = it
    }
    binding!!.refresh.setScollUpChild(binding!!.list)
    // An item counts as partially visible once 75 percent of it is on screen.
    visibilityTracker.partialImpressionThresholdPercentage = 75

    // A new controller is made for each view, tagged with the scene "home" and the current
    // language tag.
    homeController = HomeController(sceneId = "home", lang = AppGlobals.getLanguageTag())
    // Taps go to the fragment's item-click handler by the type the controller gives them.
    homeController.setOnEpoxyItemClickedListener(HomeItemClickListener(this))

    homeController.setOnBookItemVisibleChangeListener { visible: Boolean, data: ItemSensorData ->
      bookHelper.value.updateSensorExposure(visible, "home", data)
    }
    homeController.setOnBookItemFullVisibleChangeListener { visible: Boolean, data: ItemSensorData ->
      bookHelper.value.updateBookExposure(data.bookId, "home", visible)
    }
    homeController.setOnBannerVisibleChangeListener(HomeBannerClickHandler(this, 0))
    // Top-tag items report exposure under their own tag, or under an empty scene if the tag is
    // null.
    homeController.setOnTopTagBookItemVisibleChangeListener { visible: Boolean, data: ItemSensorData ->
      bookHelper.value.updateBookExposure(data.bookId, data.tag ?: "", visible)
    }
    modelBuildListener = HomeResultCallback(this)
    homeController.addModelBuildListener(modelBuildListener!!)

    binding!!.list.apply {
      // No item animator, so model rebuilds change rows without animations.
      itemAnimator = null
      setDelayMsWhenRemovingAdapterOnDetach(1)
      layoutManager = GridLayoutManager(requireContext(), 12).apply {
        // The controller is given the same 12 columns so the span sizes its lookup returns divide
        // this grid.
        homeController.spanCount = spanCount
        spanSizeLookup = homeController.spanSizeLookup
      }
      adapter = homeController.adapter
      addItemDecoration(HomeItemDecoration(0))
      // layoutManager was set just above, so the 6-span fallback is not taken here.
      val layout = layoutManager ?: GridLayoutManager(requireContext(), 6)
      loadMoreListener = CommentDialogLoadMoreListener(this@HomeFragment, layout, 2).also { addOnScrollListener(it) }
    }

    binding!!.refresh.setOnRefreshListener {
      refreshHome()
    }

    // The check-in card: a tap opens the check-in dialog over this page; its close button hides the card.
    binding!!.rewards.setOnClickListener { HomeCheckInRewardDialog().show(childFragmentManager, "HomeCheckInRewardDialog") }
    disposables.add(HomeLazyFactory(this, 0)() as io.reactivex.disposables.Disposable)

    // Observed on the main thread because the consumers touch views; bookUpdateStream is
    // debounced, so a burst of updates within 1000 ms yields only the last one.
    disposables.addAll(
        homeViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(ActiveNotificationModel(HomeEventConsumer(this, 0), 0)),
        homeViewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ActiveNotificationModel(HomeEventConsumer(this, 4), 4)).subscribe(),
        (mainViewModel.value as MainViewModel).tabSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(ActiveNotificationModel(HomeEventConsumer(this, 6), 6)),
        homeViewModel.listSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ActiveNotificationModel(HomeEventConsumer(this, 5), 5)).subscribe(),
        (mainViewModel.value as MainViewModel).bookUpdateStream.debounce(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(ActiveNotificationModel(HomeEventConsumer(this, 1), 1)).subscribe(),
        homeViewModel.searchSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(ActiveNotificationModel(HomeEventConsumer(this, 2), 2)).subscribe(),
        // Banners arriving over a list at its top: the row goes in above the first row, so the list goes back to the top to show it.
        homeViewModel.bannerSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { banners ->
          val atTop = !binding!!.list.canScrollVertically(-1)
          homeController.setBanners(banners)
          // The scroll is posted so it runs after the new banner row is laid out, and it reads
          // binding nullably since the view may be gone by then.
          if (atTop) binding!!.list.post { binding?.list?.scrollToPosition(0) }
        }
    )
  }

  /** Pulls the store front again from the top, its paging started over (the page's refresh entry and its pull, as ActionDelegate's onRefresh does). */
  fun refreshHome() {
    // Paging is re-enabled before the reload so the load-more listener can fire again once new
    // data arrives.
    binding!!.refresh.isRefreshing = true
    loadMoreListener.setHasMoreData(true)
    homeController.refreshData()
    homeViewModel.loadStore(true)
  }

  override fun getScreenUrl(): String = "home"

  /**
   * The dollar sign is escaped so the key is the literal $title, not a string template.
   */
  override fun getTrackProperties(): JSONObject? = JSONObject().put("\$title", "home")
}
