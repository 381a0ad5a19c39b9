package app.home.listeners

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.GenreListBinding
import app.rx.AndroidSchedulers
import app.ui.status.StatusLayoutObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.genre.more.GenreMoreController
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers

class GenreListFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {
    /**
     * groupId and title are filled from arguments in onAttach. The lazy viewModel factory reads
     * groupId, so it must not be touched earlier.
     */
    lateinit var groupId: String
    lateinit var title: String
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            GenreViewModelFactory(groupId)
        )[GenreViewModel::class.java]
    }
    private var stateController: StatusLayoutObserver? = null
    private val pageLoader by lazy {
        StatePageLoader(LoadMoreWrapper(viewModel) { it?.first })
    }
    private val prefetcher by lazy {
        EpoxyVisibilityTracker()
    }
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

    private val controller by lazy {
        GenreMoreController.obtain(
            viewModel,
            pageLoader,
            prefetcher
        )
    }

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
            binding.toolbar.title = title
        }
        prefetcher.partialImpressionThresholdPercentage = 75
        prefetcher.attach(binding.genreListList)
        binding.genreListList.itemAnimator = null
        binding.genreListList.layoutManager = LinearLayoutManager(requireContext())
        binding.genreListList.adapter = controller.adapter
        // Type 0 makes the decoration cast its host to GenreListFragment, which holds for this
        // fragment.
        binding.genreListList.addItemDecoration(GenreItemDecoration(this, 0))
        binding.genreListList.addOnScrollListener(scrollListener)

        // The status layout follows the view lifecycle. Retry, pull-to-refresh and the retry
        // button all restart from the first page.
        stateController = StatusLayoutObserver(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            showEmptyWithImage(
                imageRes = R.drawable.img_list_empty_state, text = getString(R.string.page_empty)
            )
            showRetryError(getString(R.string.something_went_wrong)) {
                viewModel.loadFirstPage()
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadFirstPage()
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.retryButton.setOnClickListener {
            viewModel.loadFirstPage()
        }
        // Each subject is observed on the main thread. The observer index (0 state, 1 load, 2
        // refresh) tells GenreEventObserver which stream it handles.
        disposables.addAll(
            viewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(GenreEventObserver(this, 0))
                .subscribe()
        )

        disposables.addAll(
            viewModel.loadSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(GenreEventObserver(this, 1))
                .subscribe()
        )

        disposables.add(
            viewModel.refreshSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(GenreEventObserver(this, 2))
                .subscribe()
        )
    }
}
