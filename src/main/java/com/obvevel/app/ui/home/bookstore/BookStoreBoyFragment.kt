/*
 * Shows a scrollable bookstore feed for one section and turns taps on its items into analytics
 * events and navigation. onAttach reads the section and starts the first load before any view
 * exists. onViewCreated builds one VirtualLayoutManager list whose RecommendDelegateAdapter is
 * wrapped by a LoadMoreWrapper, then subscribes to the view model's two subjects. handleRecommend
 * rebuilds the whole chain of sub-adapters from each recommend result, and handleMore appends
 * later pages to the last sub-adapter. Sub-adapters report taps through onEvent, which finds the
 * tapped sub-adapter by list position.
 */
package com.obvevel.app.ui.home.bookstore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.obvevel.app.R
import com.obvevel.app.ui.detail.BookDetailActivity
import com.obvevel.app.ui.home.bookstore.adapter.BannerItem
import com.obvevel.app.ui.home.bookstore.adapter.BookEventListener
import com.obvevel.app.ui.home.bookstore.adapter.Event
import com.obvevel.app.ui.home.bookstore.adapter.GridAdapter
import com.obvevel.app.ui.home.bookstore.adapter.GridWithListLoadMoreAdapter
import com.obvevel.app.ui.home.bookstore.adapter.HorizontalScrollListAdapter2
import com.obvevel.app.ui.home.bookstore.adapter.ItemTitleLikeAdapter
import com.obvevel.app.ui.home.bookstore.adapter.ListAdapter
import com.obvevel.app.ui.home.bookstore.adapter.ListWithGridAdapter
import com.obvevel.app.ui.home.bookstore.adapter.NavigatorAdapter
import com.obvevel.app.ui.home.bookstore.adapter.RecommendDelegateAdapter
import com.obvevel.app.ui.home.bookstore.adapter.ScrollListener
import com.obvevel.app.ui.home.bookstore.adapter.TypeDailyAdapter
import com.obvevel.app.ui.home.bookstore.adapter.loadmore.LoadMoreWrapper
import com.obvevel.app.ui.home.more.StoreMoreActivity
import com.evbetor.app.BaseActivity
import com.evbetor.app.BaseFragment
import com.evbetor.app.data.ComponentResource
import com.evbetor.app.data.ResourceState
import com.evbetor.app.injection.AppEnvironment
import com.evbetor.app.link.LinkNavigator
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.common.ActWebActivity
import com.evbetor.app.util.ChineseUtils
import com.evbetor.app.view.StateHelper
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.elritix.common.analytics.Analytics
import com.elritix.data.StoreDataRepository
import com.elritix.data.config.LanguageConfig
import com.elritix.domain.model.BookList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import multilang.attr.delegate.AttrDelegate
import elritix.common.utils.CommonUtils

class BookStoreBoyFragment : BaseFragment(), MainActivity.Refreshable,
        BookEventListener {

    /**
     * Holds only the view-scoped subscriptions. It is cleared, not disposed, in onDestroyView so
     * the same composite can take new subscriptions when the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built lazily on first use in onAttach and kept for the fragment's whole life, so it outlives
     * any single view; its own disposables are disposed in onDestroy.
     */
    private val viewModel: HomeRecommendViewModel by lazy {
        HomeRecommendViewModel(
                StoreDataRepository(AppEnvironment.store), AppEnvironment.getBookRepository(),
                AppEnvironment.getUserDataRepository()
        )
    }

    /**
     * Falls back to 1 when no argument is given. The same value goes to the view model, to
     * StoreMoreActivity and into navigation intents as "section_id".
     */
    private var section = 1

    private lateinit var refreshView: ScrollChildSwipeRefreshLayout
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var recommends: RecyclerView
    private lateinit var recommendAdapter: RecommendDelegateAdapter
    private lateinit var moreAdapter: GridWithListLoadMoreAdapter
    private lateinit var loadMoreAdapter: LoadMoreWrapper
    /**
     * Nullable, so every handler reaches it with safe calls.
     */
    private var stateHelper: StateHelper? = null
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var attrDelegate: AttrDelegate
    /**
     * Set from outside; it receives only scroll state changes, not scroll offsets.
     */
    var scrollListener: ScrollListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { section = it.getInt(KEY_SECTION, 1) }
        // Must be assigned before loadRecommends so the first request uses this section.
        viewModel.section = section

        // Passes false here, while pull-to-refresh passes true; the flag is how the view model
        // tells the two apart.
        viewModel.loadRecommends(false)

        preferences = context.getSharedPreferences("app_lang", Context.MODE_PRIVATE)

        // Requires that this fragment sits inside a parent fragment whose activity is a
        // BaseActivity; otherwise the cast throws while attaching.
        val parentActivity = parentFragment?.activity as BaseActivity
        attrDelegate = parentActivity.inflaterFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.book_store_frag, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed only here, because the view model lives across view recreation.
        viewModel.disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recommends = view.findViewById(R.id.book_store_recommends)
        refreshView = view.findViewById(R.id.book_store_refresh)
        statusLayout = view.findViewById(R.id.home_recommend_status)

        // Both the resting offset and the end target of the refresh spinner are 72dp, converted to
        // pixels.
        refreshView.setProgressViewEndTarget(true, CommonUtils.dp2px(72))
        refreshView.setProgressViewOffset(true, 0, CommonUtils.dp2px(72))
        refreshView.setScollUpChild(recommends)

        layoutManager = VirtualLayoutManager(requireContext())
        recommendAdapter = RecommendDelegateAdapter(layoutManager)
        recommends.layoutManager = layoutManager
        recommends.adapter = recommendAdapter

        // Created with an empty list once per view. handleRecommend re-adds this same instance
        // after every rebuild, so books appended by paging survive a refresh of the sections
        // above.
        moreAdapter = GridWithListLoadMoreAdapter(mutableListOf(), this)
        // The wrapper sits around the delegate adapter and drives both the load-more trigger and
        // the "no more" footer.
        loadMoreAdapter = LoadMoreWrapper.with(recommendAdapter)
                .setLoadMoreEnabled(true)
                .setShowNoMoreEnabled(true)
        loadMoreAdapter.attachTo(recommends)
        stateHelper = StateHelper(statusLayout).apply {
            setRetryListener { viewModel.loadRecommends(false) }
        }
        // The spinner started here is stopped in handleRecommend on Success or Error.
        refreshView.setOnRefreshListener { viewModel.loadRecommends(true) }
        // Each page requested here comes back through mMoreRecommendSubject to handleMore.
        loadMoreAdapter.setLoadMoreListener { viewModel.loadMoreRecommends() }
        recommends.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only state changes are forwarded; onScrolled adds nothing beyond the superclass.
                scrollListener?.onScrollStateChanged(newState)
            }
        })

        // hide() hands out a plain Observable, and observeOn moves delivery to the main thread
        // because the handler touches views.
        val recommend = viewModel.mRecommendSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleRecommend(it) }
                .subscribe()

        val more = viewModel.mMoreRecommendSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleMore(it) }
                .subscribe()

        // Both subscriptions end together when the view is destroyed.
        disposables.addAll(recommend, more)
    }

    override fun onResume() {
        super.onResume()
        // A stored "lang" of true picks Locale.CHINA; false or missing picks Locale.TAIWAN.
        locale =
                if (preferences.getBoolean("lang", false)) Locale.CHINA else Locale.TAIWAN
        attrDelegate.applyLocaleContext(attrDelegate.createLocaleContext(locale, requireContext()))
        // Rebinds every item so visible text picks up the locale context just applied.
        recommendAdapter.notifyDataSetChanged()
    }

    override fun refresh() {
        // Only scrolls to the top; it does not reload data.
        recommends.smoothScrollToPosition(0)
    }

    override fun onTabSelected() {
    }

    /**
     * On Success with data, rebuilds the list in a fixed order: banner, navigator, one title plus
     * one body per list, then the "guess you like" title and the paging adapter last. Success with
     * null data only stops the spinner. Loading shows the loading view, Error stops the spinner
     * and shows the error view, and any other state is ignored.
     */
    private fun handleRecommend(resource: ComponentResource<RecommendData>) {
        if (resource.state == ResourceState.Success) {
            refreshView.isRefreshing = false
            resource.data?.let {
                // Clearing first keeps a refresh from stacking a second copy of every section.
                recommendAdapter.clear()

                val bannerItems = ArrayList<BannerItem>()
                for (banner in it.banners) {
                    bannerItems.add(BannerItem(banner))
                }
                recommendAdapter.addAdapter(TypeDailyAdapter(bannerItems, this))
                recommendAdapter.addAdapter(NavigatorAdapter(it.navigations, this))

                for (list in it.lists) {

                    // Each list gets its own title row before its body, so every list takes two
                    // sub-adapters.
                    recommendAdapter.addAdapter(ItemTitleAdapter(list, this))

                    // The list type picks the layout of the section body
                    when (list.type) {

                        130 -> {
                            recommendAdapter.addAdapter(HorizontalScrollListAdapter2(list, this))
                        }

                        101 -> {
                            recommendAdapter.addAdapter(GridAdapter(list, this))
                        }

                        102 -> {
                            recommendAdapter.addAdapter(ListAdapter(list, this))
                        }

                        103 -> {
                            recommendAdapter.addAdapter(ListWithGridAdapter(list, this))
                        }

                        else -> {
                            // Unknown type codes, such as 999, get the same grid body as 101.
                            recommendAdapter.addAdapter(GridAdapter(list, this))
                        }
                    }
                }

                val text = getString(R.string.store_guess_you_like)
                // Only the "zh-cn" key gets Simplified text; any other language key gets
                // Traditional.
                val title = if (LanguageConfig.langKey == "zh-cn") {
                    ChineseUtils.toSimplified(text)
                } else {
                    ChineseUtils.toTraditional(text)
                }
                recommendAdapter.addAdapter(ItemTitleLikeAdapter(title, this))
                // Kept last so appended pages land at the bottom, directly above the wrapper's
                // footer.
                recommendAdapter.addAdapter(moreAdapter)
                recommendAdapter.notifyDataSetChanged()

                stateHelper?.showContent()
            }

        } else if (resource.state == ResourceState.Loading) {
            stateHelper?.showLoading()
        } else if (resource.state is ResourceState.Error) {
            refreshView.isRefreshing = false
            stateHelper?.showError()
        }
    }

    private fun handleMore(resource: ComponentResource<List<BookList>>) {
        if (resource.state == ResourceState.Success) {
            resource.data?.let {
                // Twelve is the page-size threshold. A page of 12 or more keeps paging on. A
                // shorter page, e.g. 7 books, is still appended but turns paging off, and an empty
                // page also turns it off.
                if (it.isNotEmpty() && it.size >= 12) {
                    moreAdapter.books.addAll(it)
                } else {
                    moreAdapter.books.addAll(it)
                    loadMoreAdapter.setLoadMoreEnabled(false)
                }
            }
            // Runs even when the result carries no data.
            moreAdapter.notifyDataSetChanged()
            // Error state shows when no books have been shown yet or the section list holds fewer than
            // two adapters, i.e. the recommend part never filled in.
            if (moreAdapter.books.isEmpty() || recommendAdapter.adaptersCount < 2) {
                stateHelper?.showError()
            }
        } else if (resource.state == ResourceState.Loading) {
            // Loading is ignored while paging, so the content already shown is not swapped for the
            // loading view.
            return
        } else if (resource.state == ResourceState.Complete) {
            // Complete only stops further paging; books already shown stay.
            loadMoreAdapter.setLoadMoreEnabled(false)
        } else if (resource.state is ResourceState.Error) {
            // Marks the footer as failed. The full-screen error appears only when nothing else is
            // on screen.
            loadMoreAdapter.setLoadError(true)
            if (moreAdapter.books.isEmpty() || recommendAdapter.adaptersCount < 2) {
                stateHelper?.showError()
            }
        }
    }

    /**
     * position is the position in the whole list. getTypeAdapter maps it to the sub-adapter
     * holding that row, and findOffsetPosition gives the row's index inside that sub-adapter. pos
     * is an index the sub-adapter passes itself, such as a banner page or a paged book.
     */
    override fun onEvent(event: Event, position: Int, pos: Int?) {
        when (event) {
            Event.BannerClick -> {
                // The cast assumes BannerClick comes only from the banner adapter.
                val adapter = recommendAdapter.getTypeAdapter(position) as TypeDailyAdapter
                // Drops taps whose index is null or past the end of the banner list.
                if (pos != null && adapter.banners.size > pos) {
                    adapter.banners[pos].banner.let {
                        // The type is upper-cased, so "book" and "Book" both match. BOOK logs an
                        // event and opens the detail page. LINK opens the login screen when
                        // LinkNavigator reports it could not navigate. Any other type does
                        // nothing.
                        when (it.type.toUpperCase()) {
                            "BOOK" -> {
                                val params: HashMap<String, String> = hashMapOf(
                                        "book_id" to it.id.toString()
                                )
                                Analytics.logEvent(
                                        "home_recommend_book",
                                        AppEnvironment.getTrackingId(),
                                        params
                                )
                                BookDetailActivity.launch(requireContext(), it.id)
                            }
                            "LINK" -> if (!LinkNavigator().navigate(
                                            requireContext(), it.link
                                    )
                            ) LoginActivity.launch(requireContext())
                        }
                    }
                }
            }
            Event.RecommendListItemClick -> {
                val adapter = recommendAdapter.getTypeAdapter(position)
                // Rows of a section body are located by offset position, unlike paged books below,
                // which use pos.
                val book = adapter.bookAt(recommendAdapter.findOffsetPosition(position))
                val params: HashMap<String, String> = hashMapOf(
                        "position" to adapter.typeId().toString(),
                        "book_id" to book.id.toString()
                )
                Analytics.logEvent("home_recommend_book", AppEnvironment.getTrackingId(), params)
                BookDetailActivity.launch(requireContext(), book.id)
            }
            Event.RecommendMoreItemClick -> {
                val adapter = recommendAdapter.getTypeAdapter(position)
                // Without an item index the tap is dropped before anything is logged.
                val index = pos ?: return
                val book = adapter.bookAt(index)
                val params: HashMap<String, String> = hashMapOf(
                        "position" to adapter.typeId().toString(),
                        "book_id" to book.id.toString()
                )
                Analytics.logEvent("home_recommend_book", AppEnvironment.getTrackingId(), params)
                BookDetailActivity.launch(requireContext(), book.id)
            }
            Event.RecommendTitleMoreClick -> {
                val adapter = recommendAdapter.getTypeAdapter(position)
                // Lists that are not free open StoreMoreActivity with the list's type id and this
                // section. Free lists build an implicit navigation intent with the path "free".
                if (adapter.isFree().not()) {
                    StoreMoreActivity.launch(requireContext(), adapter.typeId().toString(), section)
                } else {
                    val context = requireContext()
                    val i = Intent(
                            "elritix.intent.action.NAVIGATION",
                            Uri.Builder().scheme(context.getString(R.string.navigation_uri_scheme))
                                    .authority(
                                            context.getString(R.string.navigation_uri_host)
                                    ).path("free")
                                    .build()
                    ).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        // Limiting the intent to this app's package keeps other apps from
                        // answering it.
                        `package` = context.packageName
                    }
                    val apps = context
                            .packageManager
                            .queryIntentActivities(i, 0)
                    // The intent starts only if some activity resolves it; otherwise the tap does
                    // nothing.
                    if (!apps.isNullOrEmpty()) {
                        context.startActivity(i)
                    }
                }
            }
            Event.RecommendNavigatorItemClick -> {
                val navigation = recommendAdapter.getTypeAdapter(position)
                        .navigationAt(recommendAdapter.findOffsetPosition(position))
                // A non-blank path becomes a navigation intent carrying section, param, name and
                // path as extras. A blank path opens navigation.url in the web activity.
                if (!navigation.path.isBlank()) {
                    val i = Intent(
                            "elritix.intent.action.NAVIGATION",
                            Uri.Builder().scheme(requireContext().getString(R.string.navigation_uri_scheme))
                                    .authority(
                                            requireContext().getString(R.string.navigation_uri_host)
                                    ).path(navigation.path)
                                    .build()
                    ).apply {
                        addCategory(Intent.CATEGORY_DEFAULT)
                        `package` = requireContext().packageName
                    }.apply {
                        putExtra("section_id", section)
                        putExtra("app_param", navigation.param)
                        putExtra("app_name", navigation.name)
                        putExtra("type", navigation.path)
                    }
                    val apps = requireContext()
                            .packageManager
                            .queryIntentActivities(i, 0)
                    // As with the free list, nothing starts when no activity matches.
                    if (apps.isNotEmpty()) {
                        startActivity(i)
                    }
                } else {
                    ActWebActivity.launch(requireContext(), navigation.url)
                }
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Argument key for the section that onAttach reads; a missing value means section 1.
         */
        private const val KEY_SECTION = "section"
    }

}
