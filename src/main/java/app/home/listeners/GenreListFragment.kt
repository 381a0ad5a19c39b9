package app.home.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.GenreListBinding
import app.channel.ViewModelFactory
import app.ui.status.StatusLayoutObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.genre.more.GenreMoreController
import com.briveto.app.ui.home.tag.FilterLayout
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class GenreListFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {
    /**
     * groupId and title are filled from arguments in onAttach. The lazy viewModel factory reads
     * groupId, so it must not be touched earlier.
     */
    lateinit var groupId: String
    lateinit var title: String
    val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactory(groupId, 1)
        )[GenreViewModel::class.java]
    }
    lateinit var mStateHelper: StatusLayoutObserver
    /* another version's pager: StatePageLoader, LoadMoreWrapper and ScrollAction exist nowhere (ActionHandler is the load-more listener below)
    private val pageLoader by lazy {
        StatePageLoader(LoadMoreWrapper(viewModel) { it?.first })
    }
    */
    private val prefetcher by lazy {
        EpoxyVisibilityTracker()
    }
    /* another version's pager (see above)
    private val scrollListener by lazy {
        ActionHandler().apply {
            onActionChangedListener = listener@{ action, offset, _ ->
                when (action) {
                    ScrollAction.PRELOAD_ACTION -> {
                        // With no adapter attached, a preload is skipped. Otherwise the current
                        // item count tells the loader how far the list reaches.
                        val adapter = binding.genreListList.adapter ?: return@listener
                        pageLoader.loadExtraDataIfNeeded(adapter.itemCount)
                    }
                    ScrollAction.IDLE_ACTION -> {
                        // Scroll back to the top only when idle at offset 0 after pages beyond the
                        // first have loaded.
                        if (offset == 0 && viewModel.pageOffset > 0) {
                            binding.genreListList.smoothScrollToPosition(
                                0
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    */

    /** The pager, as HomeLazyProvider kind 3 builds it: a load-more listener over the list's layout manager. */
    val scrollListener = lazy { ActionHandler(this, binding!!.genreListList.layoutManager!!) }

    /** The filter panel (statuses and sort orders), as HomeLazyProvider kind 1 builds it; the filter button opens it. */
    val pageLoader = lazy { HomeLazyProvider(this, 1)() as FilterLayout }

    @get:JvmName("controllerLazy") private val controller by lazy {
        HomeLazyProvider(this@GenreListFragment, 4)() as GenreMoreController
        /* the first commit's obtain (obtain and the pager exist nowhere): HomeLazyProvider kind 4 above builds the controller
        GenreMoreController.obtain(
            viewModel,
            pageLoader,
            prefetcher
        )
        */
    }

    fun getController() = controller

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): GenreListBinding {
        // The view is inflated without a parent and not attached; the fragment adds it itself.
        return GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null, false))
    }

    override fun getPageName(): String {
        return groupId
    }

    override fun getScreenUrl(): String {
        return "genre_books"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The backslash keeps "$title" a literal key rather than a Kotlin string template.
            put("\$title", "genre_books")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.apply {
            title = getString("title", "")
            groupId = getString("group_id", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title.isNotEmpty()) {
            binding!!.toolbar.title = title
        }
        prefetcher.partialImpressionThresholdPercentage = 75
        prefetcher.attach(binding!!.genreListList)
        binding!!.genreListList.itemAnimator = null
        binding!!.genreListList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.genreListList.adapter = controller.adapter
        // Type 0 makes the decoration cast its host to GenreListFragment, which holds for this
        // fragment.
        binding!!.genreListList.addItemDecoration(GenreItemDecoration(this, 0))
        binding!!.genreListList.addOnScrollListener(scrollListener.value)

        // The status layout follows the view lifecycle. Retry, pull-to-refresh and the retry
        // button all restart from the first page.
        mStateHelper = StatusLayoutObserver(binding!!.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(
                image = R.drawable.img_list_empty_state, desc = getString(R.string.page_empty)
            )
            showRetryError(getString(R.string.something_went_wrong)) {
                viewModel.loadFirstPage()
            }
        }
        binding!!.refreshLayout.setOnRefreshListener {
            viewModel.loadFirstPage()
        }
        binding!!.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        binding!!.retryButton.setOnClickListener {
            viewModel.loadFirstPage()
        }
        binding!!.searchFilter.setOnClickListener(HomeClickListener(this, 2))
        // Each subject is observed on the main thread. HomeStateObserver kind 0 (a first page) handles
        // the loading state and the refreshed page; kind 2 the group's filters, which fill the panel.
        disposables.addAll(
            viewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(HomeStateObserver(this, 0)::invoke)
                .subscribe()
        )

        disposables.addAll(
            viewModel.loadSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(HomeStateObserver(this, 2)::invoke)
                .subscribe()
        )

        disposables.add(
            viewModel.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(HomeStateObserver(this, 0)::invoke)
                .subscribe()
        )
        // The next pages (the pager's requests) go to HomeStateObserver kind 1, which adds them below.
        disposables.add(viewModel.moreSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(HomeStateObserver(this, 1)::invoke).subscribe())
    }
}
