package com.briveto.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.HomePageBinding
import app.core2.AppGlobals
import app.ui.status.StatusLayoutObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.briveto.app.ui.main.MainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.home.epoxy.BookGridItem2
import app.home.epoxy.BookGridSmallItemModel
import app.home.epoxy.BookLikeItemModel
import app.home.epoxy.BookListItemModel
import app.home.epoxy.BookListSmallItemModel
import app.home.epoxy.LoadingItemModel
import app.home.epoxy.TopicStreamerItemModel
import org.json.JSONObject

class HomeFragment : BaseFragment<HomePageBinding>(), ScreenAutoTracker {
  private lateinit var mStateHelper: StatusLayoutObserver
  private lateinit var homeController: HomeController
  private var scrollListener: CommentDialogLoadMoreListener? = null
  private var modelBuildListener: ModelBuildListener? = null

  private val bannerHelper by lazy {
    BannerHelper(this)
  }
  private val homeViewModel by lazy {
    ViewModelProvider(this, BookFactory(this, BookUseCase(bookRepository)))[HomeViewModel::class.java]
  }
  private val bookHelper by lazy {
    BookHelper(this)
  }
  private val mainViewModel by lazy {
    ViewModelProvider(
        requireActivity(),
        UserInfoFactory(
            this,
            UserInfoUseCase(userRepository),
            UserInfoUseCase(userRepository)
        )
    )[MainViewModel::class.java]
  }
  private val carouselHelper by lazy {
    CarouselHelper(this)
  }

  private val visibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    val root = inflater.inflate(R.layout.home_frag, container, false)
    return HomePageBinding.bind(root)
  }

  /**
   * Scroll listeners and the adapter are removed before super so the RecyclerView keeps no link to
   * the controller's adapter once the view is gone.
   */
  override fun onDestroyView() {
    binding.homePageList.clearOnScrollListeners()
    binding.homePageList.adapter = null
    super.onDestroyView()
    // Drops the observer's reference to binding.state, which belongs to the destroyed view.
    mStateHelper.statusLayout = null
    // homeController is replaced on the next onViewCreated; nulling its listeners drops lambdas
    // that capture this view's binding and helpers.
    homeController.setOnBookItemVisibleChangeListener(null)
    homeController.setOnBannerVisibleChangeListener(null)
    homeController.setOnBookItemFullVisibleChangeListener(null)
    homeController.setOnEpoxyItemClickedListener(null)
    homeController.setOnTopTagBookItemVisibleChangeListener(null)
  }

  override fun onPause() {
    super.onPause()
    // Tracking stops while paused so no visibility events fire for a list the user cannot see;
    // onResume attaches it again.
    visibilityTracker.detach(binding.homePageList)
  }

  override fun onResume() {
    super.onResume()
    visibilityTracker.attach(binding.homePageList)
    // Runs once, just before the next draw, when the carousel children have been laid out.
    binding.root.doOnPreDraw {
      carouselHelper.carouselView?.bindChild()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Empty state shows an image with text; the retry action asks the view model to resume
    // loading.
    StatusLayoutObserver(binding.state).also {
      it.bindLifecycle(viewLifecycleOwner)
      it.showEmptyWithImage(
          R.drawable.img_list_empty_state,
          getString(R.string.there_is_nothing)
      )
      it.showRetryError(
          getString(R.string.something_went_wrong)
      ) {
        homeViewModel.resume()
      }
      mStateHelper = it
    }
    binding.refresh.setScollUpChild(binding.homePageList)
    // An item counts as partly visible only once at least 75% of it is on screen.
    visibilityTracker.partialImpressionThresholdPercentage = 75

    homeController = HomeController(sceneId = "home", lang = AppGlobals.getLanguageTag())
    // Most book models go to clickBookItem with source "home". Concern items use their own
    // handler, a loading item starts the next page, and any other model type is ignored.
    homeController.setOnEpoxyItemClickedListener { epoxyModel, _, _, _ ->
      if (epoxyModel is BookItemModel) {
        bookHelper.clickBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is ConcernBookItemModel) {
        bookHelper.clickConcernBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is RankItemModel) {
        bookHelper.clickBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is BookGridItem2) {
        bookHelper.clickBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is BookGridSmallItemModel) {
        bookHelper.clickBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is BookLikeItemModel) {
        bookHelper.clickBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is BookListItemModel) {
        bookHelper.clickBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is BookListSmallItemModel) {
        bookHelper.clickBookItem(
            epoxyModel.data,
            epoxyModel.data.position,
            "home",
            epoxyModel.data.st,
            epoxyModel.data.extensionCode,
            epoxyModel.data.brId
        )
      } else if (epoxyModel is LoadingItemModel) {
        homeViewModel.loadMore()
      } else if (epoxyModel is RankWordItemModel) {
        bookHelper.clickWordItem(
            epoxyModel.data.rankName,
            epoxyModel.data.bookId,
            epoxyModel.realPos,
            "home",
            "movie_ranking",
            epoxyModel.data.extensionCode?.let { Json.indent.decodeFromString(it) },
            epoxyModel.data.brId
        )
      } else if (epoxyModel is TopicStreamerItemModel) {
        val carouselItem = epoxyModel.data
        bookHelper.clickThemeItem(
            carouselItem,
            carouselItem.position,
            carouselItem.themeId,
            "home",
            carouselItem.extensionCode?.let { Json.indent.decodeFromString(it) },
            carouselItem.brId
        )
      }
    }

    homeController.setOnBookItemVisibleChangeListener { book: Book, isVisible: Boolean ->
      if (isVisible) {
        // A missing st is sent as an empty string.
        bookHelper.bookVisibilityTracker.onEnter(book, book.position, "home", book.st.orEmpty(), book.extensionCode, book.brId)
      } else {
        bookHelper.bookVisibilityTracker.onLeave(book, book.position, "home", book.st.orEmpty(), book.extensionCode, book.brId)
      }
    }
    // An impression is recorded only when the relative flag is true; the second flag is ignored.
    homeController.setOnBookItemFullVisibleChangeListener { book: Book, _: Boolean, relative: Boolean ->
      if (relative) {
        bookHelper.hitEventBookImpression(
            book,
            book.position,
            "home",
            null,
            "horizontal_book_list",
            "horizontal_book_list_item",
            brId = book.brId,
            extensionCode = book.extensionCode
        )
      }
    }
    homeController.setOnBannerVisibleChangeListener { book: Banner, isVisible: Boolean ->
      if (isVisible) {
        bookHelper.onBannerVisibilityTracker.onEnter(book, "home")
      } else {
        bookHelper.onBannerVisibilityTracker.onLeave(book, "home")
      }
    }
    homeController.setOnTopTagBookItemVisibleChangeListener { book: TopTagBook, isVisible: Boolean ->
      if (isVisible) {
        bookHelper.topTagBookVisibilityTracker.onEnter(book, book.position, "home", book.st, book.extensionCode, book.brId)
      } else {
        bookHelper.topTagBookVisibilityTracker.onLeave(book, book.position, "home", book.st, book.extensionCode, book.brId)
      }
    }
    // Registered once per view creation, on the controller created just above.
    modelBuildListener = ModelBuildListener(this)
    homeController.addModelBuildListener(modelBuildListener)

    binding.homePageList.apply {
      itemAnimator = null
      setDelayMsWhenRemovingAdapterOnDetach(1)
      // The row has 12 spans and the controller decides each model's share. A span size of 4 gives
      // three items per row, and 3 gives four per row. This matches the column math in
      // HomeItemDecoration.
      layoutManager = GridLayoutManager(requireContext(), 12).apply {
        spanSizeLookup = homeController.spanSizeLookup
      }
      adapter = homeController.adapter
      addItemDecoration(HomeItemDecoration(0))
      val layout = layoutManager ?: GridLayoutManager(requireContext(), 6)
      scrollListener = CommentDialogLoadMoreListener(this@HomeFragment, layout, 2).also { addOnScrollListener(it) }
    }

    binding.refresh.setOnRefreshListener {
      homeViewModel.refresh()
    }

    // The first load goes through lazyLoad instead of running right here.
    lazyLoad {
      homeViewModel.resume()
    }

    // Each subscription is held in disposables so it ends with them. Results are moved to the main
    // thread because the consumers update views.
    disposables.addAll(
        homeViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(HomeEventConsumer(this, 0)),
        homeViewModel.stateObservable.observeOn(AndroidSchedulers.mainThread()).doOnNext(HomeEventConsumer(this, 4)).subscribe(),
        mainViewModel.userInfoStream.observeOn(AndroidSchedulers.mainThread()).subscribe(HomeEventConsumer(this, 6)),
        homeViewModel.listSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(HomeEventConsumer(this, 5)).subscribe(),
        mainViewModel.bookUpdateStream.debounce(1000L, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(HomeEventConsumer(this, 1)).subscribe(),
        homeViewModel.searchSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(HomeEventConsumer(this, 2)).subscribe()
    )
  }

  override fun getScreenUrl(): String = "home"

  /**
   * The dollar sign is escaped, so the key is the literal "$title" and not a string template.
   */
  override fun getTrackProperties(): JSONObject? = JSONObject().put("\$title", "home")
}
