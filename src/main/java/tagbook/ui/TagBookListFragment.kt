package tagbook.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.x_2
import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.briveto.app.ui.home.tag.TagListController
import com.briveto.app.ui.ranking.RankingClickHandler
import app.binding.BookListBinding
import app.home.listeners.GenreItemDecoration
import app.state.LoadingState2
import app.ui.status.Status
import app.ui.status.StatusLayout
import app.ui.status.StatusLayoutObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class TagBookListFragment : BaseFragment<BookListBinding>() , ScreenAutoTracker {
    private lateinit var controller: TagListController
    /**
     * Both arguments are required: requireNotNull throws IllegalArgumentException on first read if
     * KEY_TITLE or KEY_TAG_ID was not put in the fragment's arguments.
     */
    private val title by lazy {
        requireNotNull(arguments?.getString(KEY_TITLE))
    }
    private val tagId by lazy {
        requireNotNull(arguments?.getString(KEY_TAG_ID))
    }
    private val pagingController by lazy {
        EpoxyVisibilityTracker()
    }

    val presenter by lazy {
        StatusLayoutObserver(Status.LOADING_CONTENT, StatusLayout(requireContext()))
    }
    private val stateHolder by lazy {
        LoadingState2()
    }

    // Created together with the fragment but never read.
    private val factory by lazy {
        TagBookViewModelFactory(
            context = requireContext().applicationContext,
            tagId = tagId,
            stateHolder = stateHolder,
        )
    }

    /**
     * The provider is scoped to this fragment, so this factory is used only when no
     * TagBookViewModel exists yet for it; otherwise the existing instance comes back and its init
     * is not run again.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            TagBookViewModelFactory(
                context = requireContext().applicationContext,
                tagId = tagId,
                stateHolder = stateHolder,
            )
        )[TagBookViewModel::class.java]
    }

    private var scrollListener: CommentDialogLoadMoreListener? = null


    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?)= BookListBinding.bind(inflater.inflate(R.layout.fragment_tag_book_list_layout,parent,false))

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            toolbar.title = this@TagBookListFragment.title
            toolbar.setNavigationOnClickListener {
                activity?.finish()
            }
            controller =
                    TagListController().apply {
                        setOnBookItemClickedListener(RankingClickHandler(this@TagBookListFragment, 4))
                        mFlItemClick = x_2(this@TagBookListFragment, 23)
                    }
            pagingController.k = 75
            pagingController.a(recyclerView)

            recyclerView.let {
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = controller.adapter
                it.addItemDecoration(
                        GenreItemDecoration(this@TagBookListFragment, 1)
                )

                scrollListener = CommentDialogLoadMoreListener(
                        this@TagBookListFragment,
                        it.layoutManager ?: LinearLayoutManager(requireContext()),
                        8)
                it.addOnScrollListener(scrollListener!!)
            }

            refreshLayout.setOnRefreshListener {
                // Resetting to 0 first makes fetchData emit a LOADING item before requesting the
                // first page.
                viewModel.pageIndex = 0
                viewModel.fetchData()
            }
            searchFilterText.setOnClickListener {
                activity?.finish()
            }
            // Views are touched in these handlers, so each stream is moved to the main thread
            // first. A refresh result ends the swipe spinner and re-enables pulling.
            viewModel.refreshState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                stateHolder.run { refreshLoadingStatus() }

                showStatusView()
                refreshLayout.isRefreshing = false
                refreshLayout.isEnabled = true
            }.subscribe().also { compositeDisposable.b(it) }
            // An error only swaps in the error view; the refresh spinner is stopped only by
            // refreshState.
            viewModel.errorState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                presenter.showError()
            }.subscribe().also { compositeDisposable.b(it) }
            // At page 0 this stream also carries the LOADING ComponentResource, so setBooks
            // receives that item as well as book data.
            viewModel.loadingState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                controller.setBooks(it)
                showStatusView()
            }.subscribe().also { compositeDisposable.b(it) }
        }
    }

    private fun showStatusView() {
        presenter.showContentView()
    }

    override fun getScreenUrl(): String {
        return "tag_books"
    }

    override fun getTrackProperties(): JSONObject {
        // The title property uses the same value as getScreenUrl.
        return u0_2.w("\$title", "tag_books")
    }

}
