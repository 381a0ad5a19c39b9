/*
 * Shows search results for a keyword, with paging, filters, and empty, error and retry states. The
 * keyword comes from the fragment arguments and later from SearchActivity.SearchEvent posts, which
 * arrive only between onResume and onPause; each post starts a search and a filter fetch on the
 * view model. onViewCreated builds the list and status views and subscribes to five view model
 * subjects on the main thread. It hands each emission to SearchResultConsumer with a kind per
 * subject, and it runs the first search only after that, so its states are seen.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.briveto.app.ui.ranking.RankingClickHandler
import com.briveto.app.ui.search.SearchActivity
import com.briveto.app.ui.search.result.SearchFilterLayout
import com.briveto.app.ui.search.result.SearchResultController
import handlers.FilterSubmitHandler
import app.binding.SearchResultBinding
import app.reader.ViewModelFactory
import org.json.JSONObject
import app.ui.status.StatusLayoutObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Supplies the screen url "search" and a $title property of "search" for ScreenAutoTracker.
 */
class SearchResultFragment : BaseFragment<SearchResultBinding>(), ScreenAutoTracker {

    /**
     * Built in onViewCreated; reading it earlier throws.
     */
    lateinit var controller: SearchResultController

    /**
     * Created in onViewCreated around the list's layout manager.
     */
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    lateinit var mStateHelper: StatusLayoutObserver

    /**
     * The current keyword, used by the first search and by retry, and replaced by each non-empty
     * event; empty when the arguments carry none.
     */
    var mKeyword: String = ""
    var pendingKey = ""

    val keyword: String get() = mKeyword

    var pendingKeyword = ""

    val recommendBooks: Lazy<ArrayList<app.model.Book>> = lazy { ArrayList() }

    val emptyRecommendAdapter: Lazy<com.briveto.app.ui.search.result.SearchEmptyRecommendAdapter> =
        lazy { com.briveto.app.ui.search.result.SearchEmptyRecommendAdapter() }

    /** A recommended book opens in the reader, as a result's tap does. */
    fun onRecommendItemClick(recommend: app.model.Recommend, position: Int) {
        // position must index recommend.data, or the lookup throws.
        com.briveto.app.ui.reader.ReaderActivity.start(requireContext(), recommend.data[position].id, source = "search")
    }

    val filterLayout: Lazy<SearchFilterLayout> = lazy {
        SearchFilterLayout(requireContext()).apply {
            setOnSubmitListener(FilterSubmitHandler(this@SearchResultFragment, this, 1))
        }
    }

    fun refreshFilterState() {
        // The filter button shows as selected when the tag or either range bound is set.
        binding!!.searchFilter.isSelected = viewModel.filterTag != null ||
                viewModel.rangeStart != null ||
                viewModel.rangeEnd != null
    }

    // The view model comes from this fragment's store (ViewModelFactory 27's stores are its defaults).
    val viewModel: SearchViewModel by lazy {
        val provider = ViewModelProvider(this)
        val modelClass = SearchViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form ViewModelProvider uses by default, so any default-keyed lookup
        // of this class on this fragment gets the same instance.
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
    }

    val homeViewModel: HomeExposureViewModel by lazy {
        val factory = ViewModelFactory(10)
        // Uses this fragment's own store with ViewModelFactory(10), so the instance is not shared
        // with the activity.
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = HomeExposureViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
    }

    override fun getScreenUrl(): String = "search"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The key is the literal $title; the backslash keeps Kotlin from reading it as a
            // template.
            put("\$title", "search")
        }
    }

    val requestModelBuilder by lazy { EpoxyVisibilityTracker() }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding {
        return SearchResultBinding.bind(inflater.inflate(R.layout.search_result_frag, container, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments or a missing key leave the keyword empty.
            mKeyword = it.getString("args_keyword", "")
        }

        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back from the results goes back to the search hints.
                isEnabled = false
                // With the callback off, later back presses fall through to the dispatcher's other
                // handlers.
                requireActivity().supportFragmentManager.popBackStack()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Paired with the register in onResume, so keyword events are not delivered while the
        // fragment is not resumed.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        // An empty keyword changes nothing and starts no search.
        if (event.keyword.isEmpty()) return
        mKeyword = event.keyword
        viewModel.search(event.keyword)
        viewModel.fetchFilters(event.keyword)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller = SearchResultController().apply {
            setOnBookItemClickedListener(RankingClickHandler(this@SearchResultFragment, 2))
            setOnBookItemVisibleChangeListener(SearchActionHandler(this@SearchResultFragment, 0))
            mFlItemClick = SearchActionHandler(this@SearchResultFragment, 1)
        }

        // A result counts as seen once 75 percent of it is visible.
        requestModelBuilder.partialImpressionThresholdPercentage = 75
        requestModelBuilder.attach(binding!!.resultList)
        binding!!.resultList.run {
            // With no item animator, page and state updates redraw without animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter

            // Near the end of the list the next page of the same search loads (the load-more
            // listener's search kind).
            loadMoreListener = object : LoadMoreRecyclerViewScrollListener(layoutManager ?: LinearLayoutManager(requireContext())) {
                override fun fetchMoreData() {
                    setIsLoadMore(true)
                    controller.showLoadMore()
                    viewModel.loadMore()
                }
            }
            addOnScrollListener(loadMoreListener)
        }

        mStateHelper = StatusLayoutObserver(binding!!.resultStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry searches the same keyword again.
            showRetryError(getString(R.string.something_went_wrong)) { viewModel.search(mKeyword) }
        }

        binding!!.searchFilter.setOnClickListener(SearchToolbarClickListener(this, 0))

        disposables.add(
            viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultConsumer(this, 0)).subscribe()
        )

        disposables.add(
            viewModel.loadingSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultConsumer(this, 2)).subscribe()
        )

        disposables.add(
            viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultConsumer(this, 0)).subscribe()
        )

        disposables.add(
            viewModel.filterSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultConsumer(this, 1)).subscribe()
        )

        disposables.add(
            viewModel.keywordSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultConsumer(this, 3)).subscribe()
        )

        // Runs on every view creation with the latest keyword, from the arguments or the last
        // search event, once the subscriptions above are there to see its states.
        viewModel.search(mKeyword)
        // Each search is paired with a filter fetch for the same keyword, as in onReceiveKeyword.
        viewModel.fetchFilters(mKeyword)
    }
}
