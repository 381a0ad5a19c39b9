package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.ranking.RankingClickHandler
import com.briveto.app.ui.search.SearchActivity
import com.briveto.app.ui.search.result.SearchFilterLayout
import com.briveto.app.ui.search.result.SearchResultController
import app.binding.SearchResultBinding
import app.reader.ViewModelFactory
import handlers.FilterSubmitHandler
import org.json.JSONObject
import app.ui.sameauthor.ObjectFactory
import app.ui.status.StatusLayoutObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Search result screen, reported to analytics as the "search" screen with the same title.
 */
class SearchResultFragment : BaseFragment<SearchResultBinding>(), ScreenAutoTracker {

    lateinit var controller: SearchResultController

    lateinit var mLoadMoreStore: CommentDialogLoadMoreListener
    lateinit var mStatusHelper: StatusLayoutObserver

    var mKeyword: String = ""
    var pendingKey = ""

    val dataHolder by lazy(ObjectFactory(19))

    val filterLayout: SearchFilterLayout by lazy {
        SearchFilterLayout(requireContext()).apply {
            setOnSubmitListener(FilterSubmitHandler(this@SearchResultFragment, this, 1))
        }
    }

    val objectHolder by lazy(ObjectFactory(20))

    /**
     * The filter button shows as selected while a tag or either end of the range is set; clearing
     * all three unselects it.
     */
    fun refreshFilterState() {
        binding!!.searchFilter.isSelected = viewModel.filterTag != null ||
                viewModel.rangeStart != null ||
                viewModel.rangeEnd != null
    }

    // Both view models come from this fragment's store with the shared factory.
    val viewModel: SearchViewModel by lazy {
        val factory = ViewModelFactory(27)
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = SearchViewModel::class
        // Local and anonymous classes have no qualified name, so the lookup key cannot be built
        // for them.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses the same DefaultKey prefix as ViewModelProvider.get(Class), so this returns
        // the instance a plain get would return from this store.
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as SearchViewModel
    }

    val homeViewModel: HomeExposureViewModel by lazy {
        val factory = ViewModelFactory(10)
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = HomeExposureViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as HomeExposureViewModel
    }

    override fun getScreenUrl(): String = "search"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "search")
        }
    }

    val requestModelBuilder by lazy(ObjectFactory(21))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return SearchResultBinding.bind(inflater.inflate(R.layout.search_result_frag, container, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without the argument the keyword stays "", and that value is still passed to search
            // when the view is created.
            mKeyword = it.getString("args_keyword", "")
        }

        // The callback is tied to this fragment's lifecycle, so it stops receiving back presses
        // once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, ResultOnBackPressedCallback(this))
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        // An empty keyword from the event is ignored, leaving the current keyword and results in
        // place.
        if (event.keyword.isEmpty()) return
        mKeyword = event.keyword
        viewModel.search(event.keyword)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller = SearchResultController().apply {
            setOnBookItemClickedListener(RankingClickHandler(this@SearchResultFragment, 2))
            setOnBookItemVisibleChangeListener(SearchResultOnBookItemVisibleChangeListener(this@SearchResultFragment, 0))
            setMFlItemClick(SearchResultOnBookItemVisibleChangeListener(this@SearchResultFragment, 1))
        }

        (requestModelBuilder as EpoxyVisibilityTracker).partialImpressionThresholdPercentage = 75
        (requestModelBuilder as EpoxyVisibilityTracker).attach(binding!!.resultList)
        binding!!.resultList.run {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter

            mLoadMoreStore = CommentDialogLoadMoreListener(
                this@SearchResultFragment,
                layoutManager ?: LinearLayoutManager(requireContext()),
                6
            )
            addOnScrollListener(mLoadMoreStore)
        }

        // Bound to the view lifecycle so the status layout follows the view, not the fragment,
        // which outlives it.
        mStatusHelper = StatusLayoutObserver(binding!!.resultStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showRetryError(getString(R.string.something_went_wrong), SearchResultClickListener(this@SearchResultFragment, 3))
        }

        binding!!.searchFilter.setOnClickListener(SearchResultClickListener(this, 0))

        binding!!.resultStatus.emptyRecommendView?.setOnClickListener(SearchResultClickListener(this, 1))

        binding!!.resultStatus.setOnClickListener(SearchResultClickListener(this, 2))

        // Runs on every view creation with the latest keyword, from the arguments or the last
        // search event.
        viewModel.search(mKeyword)

        // hide() hands out only the Observable side, so nothing here can push into the view
        // model's subjects; each subscription is added to disposables.
        disposables.add(
            viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultObserver(this, 0)).subscribe()
        )

        disposables.add(
            viewModel.loadingSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultObserver(this, 1)).subscribe()
        )

        disposables.add(
            viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(SearchResultObserver(this, 2)).subscribe()
        )

        disposables.add(
            viewModel.keywordSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(SearchResultObserver(this, 3))
        )
    }
}
