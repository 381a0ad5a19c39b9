/*
 * Shows a book-store recommendation page for one section as a single RecyclerView, driven by a
 * VirtualLayoutManager and a RecommendDelegateAdapter wrapped in a load-more adapter. onAttach
 * reads the section and starts the view model's first fetch. onViewCreated builds the views and
 * subscribes to the view model's recommendSubject and moreSubject on the main thread;
 * onDestroyView clears those subscriptions. handleRecommends rebuilds the chain of sub-adapters
 * from a recommendation resource, and handleMore appends paged books to one shared
 * GridWithListLoadMoreAdapter. Taps arrive in onItemEvent, which finds the sub-adapter at the
 * tapped position and opens a book, link, navigation target or list page.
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
import com.obvevel.app.ui.home.bookstore.adapter.Event
import com.obvevel.app.ui.home.bookstore.adapter.GridAdapter
import com.obvevel.app.ui.home.bookstore.adapter.GridWithListLoadMoreAdapter
import com.obvevel.app.ui.home.bookstore.adapter.HorizontalScrollListAdapter
import com.obvevel.app.ui.home.bookstore.adapter.ItemEventListener
import com.obvevel.app.ui.home.bookstore.adapter.ItemTitleLikeAdapter
import com.obvevel.app.ui.home.bookstore.adapter.ListAdapter
import com.obvevel.app.ui.home.bookstore.adapter.ListWithGridAdapter
import com.obvevel.app.ui.home.bookstore.adapter.NavigatorAdapter
import com.obvevel.app.ui.home.bookstore.adapter.RecommendDelegateAdapter
import com.obvevel.app.ui.home.bookstore.adapter.ScrollListener
import com.obvevel.app.ui.home.bookstore.adapter.TypeDailyAdapter
import com.obvevel.app.ui.home.bookstore.adapter.loadmore.LoadMoreAdapter
import com.obvevel.app.ui.home.bookstore.adapter.loadmore.LoadMoreWrapper
import com.obvevel.app.ui.home.more.StoreMoreActivity
import com.evbetor.app.BaseActivity
import com.evbetor.app.BaseFragment
import com.evbetor.app.injection.AppEnvironment
import com.evbetor.app.link.LinkHandler
import com.evbetor.app.resource.ComponentResource
import com.evbetor.app.resource.LoadState
import com.evbetor.app.state.StateHelper
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.common.ActWebActivity
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.elritix.common.analytics.Analytics
import com.elritix.data.StoreDataRepository
import com.elritix.data.config.LanguageConfig
import com.elritix.domain.model.BookInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import v1.b.f.a.r.c.x1_2

class BookStoreGirlFragment : BaseFragment(), MainActivity.Refreshable, ItemEventListener {
    /**
     * Holds the two view-model subscriptions made in onViewCreated. clear() in onDestroyView
     * disposes them but keeps the container usable, so a recreated view can add new ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built on first access, which is the fetch in onAttach. The instance then lives as long as
     * the fragment, not the view.
     */
    private val viewModel by lazy {
        HomeRecommendViewModel(
            dataRepository = StoreDataRepository(AppEnvironment.store),
            user = AppEnvironment.userRepository(),
            preference = AppEnvironment.preferenceRepository()
        )
    }
    private lateinit var recommends: RecyclerView
    private lateinit var recommendAdapter: RecommendDelegateAdapter
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var refreshView: ScrollChildSwipeRefreshLayout
    private lateinit var loadMoreAdapter: LoadMoreWrapper
    /**
     * Stays null until onViewCreated. The handlers call it with ?. so they do nothing to the
     * status view before then.
     */
    private var stateHelper: StateHelper? = null
    private lateinit var moreAdapter: GridWithListLoadMoreAdapter
    private lateinit var viewStatus: NewStatusLayout
    /**
     * Defaults to 1 when the "section" argument is absent. It is passed to the view model, to
     * navigation intents as "section_id" and to StoreMoreActivity.
     */
    private var section = 1

    /**
     * sectionId must be set before fetchRecommends, so the first request uses the argument's
     * section. The cast requires the host activity to be a BaseActivity, otherwise a
     * ClassCastException is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.also {
            section = it.getInt("section", 1)
        }
        viewModel.sectionId = section
        viewModel.fetchRecommends(false)
        preferences = context.getSharedPreferences("app_lang", Context.MODE_PRIVATE)
        attrDelegate = (context as BaseActivity).inflaterFactory
    }
    /**
     * Assigned in onAttach from the host's inflaterFactory and used in onResume with the chosen
     * locale.
     */
    lateinit var attrDelegate: m1.a.b.b
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.book_store_frag, container, false)
    }

    /**
     * Re-reads the "lang" flag on each resume, so a change made elsewhere applies when the user
     * returns. true selects Locale.CHINA; false or a missing key selects Locale.TAIWAN.
     */
    override fun onResume() {
        super.onResume()
        locale = if(preferences.getBoolean("lang",false)){
            Locale.CHINA
        }else Locale.TAIWAN
        val localeContext = attrDelegate.c(locale,requireContext())
        attrDelegate.b(localeContext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recommends = view.findViewById(R.id.book_store_recommends)
        refreshView = view.findViewById(R.id.book_store_refresh)
        viewStatus = view.findViewById(R.id.home_recommend_status)

        refreshView.setProgressViewEndTarget(true, x1_2.x(72))
        refreshView.setProgressViewOffset(true, 0, x1_2.x(72))
        refreshView.setScollUpChild(recommends)

        // The VirtualLayoutManager is handed to the delegate adapter, which lays out its
        // sub-adapters through it.
        layoutManager = VirtualLayoutManager(requireContext())
        recommendAdapter = RecommendDelegateAdapter(layoutManager)

        recommends.layoutManager = layoutManager
        recommends.adapter = recommendAdapter
        // Created once with an empty list, so paged books survive each rebuild in
        // handleRecommends, which re-adds this same instance at the end of the chain.
        moreAdapter = GridWithListLoadMoreAdapter(mutableListOf(), this)
        loadMoreAdapter =
            LoadMoreWrapper(LoadMoreAdapter(recommendAdapter)).apply {
                setLoadMoreEnabled(true)
                adapter.showNoMoreEnabled = true
            }
        // Copies the stable-id setting from the inner adapter before the next line attaches the
        // adapter. RecyclerView adapters reject setHasStableIds once they have observers, so this
        // order matters.
        loadMoreAdapter.adapter.setHasStableIds(loadMoreAdapter.adapter.innerAdapter.hasStableIds())
        // Replaces the plain recommendAdapter set just above. From here on the RecyclerView talks
        // to the load-more wrapper, which in turn wraps recommendAdapter.
        recommends.adapter = loadMoreAdapter.adapter

        stateHelper = StateHelper(viewStatus).also {
            it.setRetryListener(RetryListener(this))
        }
        refreshView.setOnRefreshListener(RefreshListener(this))
        loadMoreAdapter.adapter.loadMoreListener = LoadMoreListener(this)
        // Only scroll-state changes are forwarded, to the public scrollListener. When it is null,
        // nothing is forwarded.
        recommends.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                scrollListener?.onScrollStateChanged(newState)
            }
        })

        // observeOn(mainThread) is needed because both consumers end up touching views and
        // adapters. hide() exposes the subjects only as plain Observables.
        disposables.addAll(
            viewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RecommendConsumer(this)).subscribe(),
            viewModel.moreSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(MoreConsumer(this)).subscribe()
        )
    }

    /**
     * Only scrolls back to the top and does not refetch data. Pull-to-refresh is handled
     * separately by RefreshListener.
     */
    override fun refresh() {
        recommends.smoothScrollToPosition(0)
    }

    override fun onViewDestroyed() {

    }

    /**
     * Clearing before the view is destroyed stops results from reaching views and adapters that
     * belong to the old view hierarchy.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    var scrollListener: ScrollListener? = null

    /**
     * i is the flat list position, used to find the owning sub-adapter. j is an optional index
     * inside that sub-adapter, used only by the banner and more events. Events that are not
     * handled are ignored.
     */
    override fun onItemEvent(type: Event, i: Int, j: Int?) {
        when (type) {
            Event.ITEM_BANNER -> {
                // The cast throws ClassCastException if the sub-adapter at position i is not a
                // TypeDailyAdapter.
                val binder = recommendAdapter.getTypeAdapter(i)
                as TypeDailyAdapter
                j?.also {
                    // Out-of-range indexes are dropped silently. With 3 banners, j = 3 does
                    // nothing, while j = 2 opens the third banner.
                    if (binder.banners.size > it) {

                        val item = binder.banners[it].banner
                        item.toString()
                        // Matching is case-insensitive through upper-casing, so "book" and "Book"
                        // both match "BOOK". Types other than BOOK and LINK do nothing.
                        when (item.type.toUpperCase()) {
                            "BOOK" -> {
                                // Banner taps log only book_id, whereas book and more taps also
                                // log the section offset as "position".
                                val properties =
                                    hashMapOf("book_id" to item.id.toString())
                                Analytics.logEvent(
                                    "home_recommend_book",
                                    AppEnvironment.analyticsUser(), properties
                                )
                                BookDetailActivity.launch(requireContext(), item.id)
                            }
                            "LINK" -> {
                                val registerAction = LinkHandler()
                                val registered =
                                    registerAction.handle(requireContext(), item.link
                                    )
                                // When LinkHandler.handle returns false for the link,
                                // LoginActivity.G is called with the context instead.
                                if (!registered) {
                                    LoginActivity.G(requireContext())
                                }
                            }
                        }
                    }
                }
            }
            Event.ITEM_BOOK -> {
                val binder = recommendAdapter.getTypeAdapter(i)
                // The flat position i is first converted by recommendAdapter.h before being passed
                // to getBookItem. ITEM_MORE instead passes j to getBookItem directly.
                val id = binder.getBookItem(recommendAdapter.h(i)).id
                val offset = binder.getOffset()
                val properties =
                    hashMapOf(
                        "position" to
                                offset.toString(),
                        "book_id" to id.toString()
                    )
                Analytics.logEvent("home_recommend_book", AppEnvironment.analyticsUser(), properties)
                BookDetailActivity.launch(requireContext(), id)
            }

            Event.ITEM_NAVIGATION -> {
                val binder = recommendAdapter.getTypeAdapter(i)
                val naviItem = binder.getNavigationItem(recommendAdapter.h(i))
                // A non-blank path opens an in-app screen through an implicit intent. A blank path
                // falls back to the item's url in ActWebActivity.
                if (!naviItem.path.isBlank()) {
                    val context = requireContext()
                    val uri = Uri.Builder()
                        .scheme(context.getString(R.string.navigation_uri_scheme))
                        .authority(context.getString(R.string.navigation_uri_host))
                        .path(naviItem.path)
                        .build()
                    val intent = Intent("elritix.intent.action.NAVIGATION", uri)
                    intent.putExtra("section_id", section)
                    intent.putExtra("app_param", naviItem.appParam)
                    intent.putExtra("app_name", naviItem.appName)
                    intent.putExtra("type", naviItem.path)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // setPackage limits resolution to this app's own activities.
                    // queryIntentActivities is checked first because startActivity throws
                    // ActivityNotFoundException when nothing matches; in that case the tap does
                    // nothing.
                    intent.setPackage(context.packageName)
                    val resolveInfoList = context.packageManager
                        .queryIntentActivities(intent, 0)
                    if (resolveInfoList.isNotEmpty()) {
                        startActivity(intent)
                    }
                } else {
                    ActWebActivity.navigate(requireContext(), naviItem.url)
                }
            }
            Event.ITEM_BUTTON -> {
                val binder =
                    recommendAdapter.getTypeAdapter(i).apply {
                        // Free sections open the navigation target with the fixed path "free" and
                        // no extras. Other sections open StoreMoreActivity with the sub-adapter's
                        // offset as a string, plus the section id.
                        if (isFreeSection()) {
                            val context = requireContext()
                            val uri = Uri.Builder()
                                .scheme(context.getString(R.string.navigation_uri_scheme))
                                .authority(context.getString(R.string.navigation_uri_host))
                                .path("free")
                                .build()
                            val intent = Intent("elritix.intent.action.NAVIGATION", uri)
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.setPackage(context.packageName)
                            val resolveInfoList = context.packageManager
                                .queryIntentActivities(intent, 0)
                            if (resolveInfoList.isNotEmpty()) {
                                context.startActivity(intent)
                            }

                        } else {
                            val offset = getOffset()
                            StoreMoreActivity.launch(
                                requireContext(),
                                offset.toString(),
                                section
                            )
                        }
                    }

            }
            Event.ITEM_MORE -> {
                val binder = recommendAdapter.getTypeAdapter(i)
                // A null j makes the tap a no-op. Otherwise j is used unconverted as the book
                // index in that sub-adapter.
                j?.also {
                    val id = binder.getBookItem(it).id
                    val offset = binder.getOffset()
                    val properties =
                        hashMapOf(
                            "position" to offset.toString(),
                            "book_id" to id.toString()
                        )
                    Analytics.logEvent("home_recommend_book", AppEnvironment.analyticsUser(), properties)
                    BookDetailActivity.launch(requireContext(), id)

                }
            }
            else -> {
            }
        }
    }

    companion object {

        @JvmStatic
        fun handleRecommends(
            fragment: BookStoreGirlFragment,
            resource: ComponentResource<RecommendData>
        ) {
            // Success with data rebuilds the page. Success with null data only stops the refresh
            // spinner. Loading shows the loading view, Failure stops the spinner and shows the
            // error view, and Complete does nothing.
            when (resource.state) {
                LoadState.Success -> {
                    fragment.refreshView.isRefreshing = false
                    resource.data?.also { recommendData ->
                        fragment.stateHelper?.showContent()
                        with(fragment) {
                            recommendAdapter.e()

                            // Sub-adapters are added in display order: banners, then navigation,
                            // then a title and a body for each section, then the "guess you like"
                            // title, then the shared more adapter.
                            recommendAdapter.c(
                                TypeDailyAdapter(
                                    recommendData.banners.map(::BannerItem),
                                    fragment
                                )
                            )
                            recommendAdapter.c(
                                NavigatorAdapter(
                                    recommendData.navigations,
                                    fragment
                                )
                            )

                            // Each section adds two adapters, a title followed by its body. For
                            // example, sections of types 102 and 999 add a title, a ListAdapter, a
                            // title and a GridAdapter. Unknown types fall back to GridAdapter, the
                            // same as 101.
                            recommendData.sections.forEach { section ->
                                val adapter = when (section.type) {
                                    130 -> {
                                        HorizontalScrollListAdapter(section, fragment)
                                    }
                                    101 -> {
                                        GridAdapter(section, fragment)
                                    }
                                    102 -> {
                                        ListAdapter(section, fragment)
                                    }
                                    103 -> {
                                        ListWithGridAdapter(section, fragment)
                                    }
                                    else -> {
                                        GridAdapter(section, fragment)
                                    }
                                }

                                recommendAdapter.c(
                                    ItemTitleAdapter(section, fragment)
                                )
                                recommendAdapter.c(adapter)
                            }
                            val string = fragment.getString(R.string.store_guess_you_like)
                            // The localized title is passed through k2 when
                            // LanguageConfig.language is exactly "zh-cn", and through l2 for any
                            // other value.
                            recommendAdapter.c(
                                ItemTitleLikeAdapter(
                                    when {
                                        LanguageConfig.language == "zh-cn" -> {
                                            s0.j.a.e.e.m.u.b.k2(string)
                                        }
                                        else -> {
                                            s0.j.a.e.e.m.u.b.l2(string)
                                        }
                                    }, fragment
                                )
                            )
                            recommendAdapter.c(moreAdapter)
                            // Called once after all sub-adapters are added, so the list redraws a
                            // single time per result.
                            recommendAdapter.notifyDataSetChanged()
                        }
                    }
                }
                LoadState.Loading -> {
                    fragment.stateHelper?.showLoading()
                }

                LoadState.Complete -> {
                }
                is LoadState.Failure -> {
                    fragment.refreshView.isRefreshing = false
                    fragment.stateHelper?.showError()
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun handleMore(
            fragment: BookStoreGirlFragment,
            resource: ComponentResource<List<BookInfo>>
        ) {
            // Loading returns without touching the views. Complete turns load-more off for good,
            // until something enables it again.
            when (resource.state) {
                LoadState.Success -> {
                    resource.data?.also {
                        // a page with fewer than 12 books is the last one
                        if (it.isNotEmpty() && it.size >= 12) {
                            // A full page, for example 12 books, is appended and leaves load-more
                            // on. A page of 7 is appended and turns load-more off. Null data also
                            // turns load-more off without appending anything.
                            fragment.moreAdapter.books.addAll(it)
                        } else {
                            fragment.moreAdapter.books.addAll(it)
                            fragment.loadMoreAdapter.setLoadMoreEnabled(false)

                        }
                    } ?: fragment.loadMoreAdapter.setLoadMoreEnabled(false)
                    fragment.moreAdapter.notifyDataSetChanged()
                    // The error view is shown when no books have been loaded, or when
                    // recommendAdapter.i() is below 2. For example, a successful empty first page
                    // shows the error view.
                    val shouldShow =
                        fragment.moreAdapter.books.isEmpty() || fragment.recommendAdapter.i() < 2
                    if (shouldShow) {
                        fragment.stateHelper?.showError()
                    }
                }
                LoadState.Loading -> {
                    return
                }
                LoadState.Complete -> {
                    fragment.loadMoreAdapter.setLoadMoreEnabled(false)
                }
                is LoadState.Failure -> {
                    // The books already loaded are kept. Only the load-more footer is put into its
                    // failed state, and the error view follows the same rule as on success.
                    fragment.loadMoreAdapter.adapter.loadFailedHandler.setLoadFailed(true)
                    val shouldShow =
                        fragment.moreAdapter.books.isEmpty() || fragment.recommendAdapter.i() < 2
                    if (shouldShow) {
                        fragment.stateHelper?.showError()
                    }
                }
                else -> {
                }
            }
        }
    }
}
