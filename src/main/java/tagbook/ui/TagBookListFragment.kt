/*
 * Shows the books of one tag as a paged list. The tag and title come from the fragment arguments.
 * An Epoxy controller, a visibility tracker and a load-more scroll listener are set up on the
 * RecyclerView, and then the fragment subscribes to the view model's four subjects. The first page
 * and each refresh arrive through loadingState, later pages through moreState and failures through
 * errorState, and each handler ends the refresh spinner or the load-more flag. Every subscription
 * is handed to addDisposables, and a fixed screen name is reported for analytics.
 */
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
import app.search2.SearchBook
import app.state.LoadingState2
import app.ui.status.StatusLayoutObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class TagBookListFragment : BaseFragment<BookListBinding>() , ScreenAutoTracker {
    lateinit var controller: TagListController
    /**
     * Read lazily on first use in onViewCreated, and requireNotNull throws if the argument is
     * absent, so the fragment must be created with this key set.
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

    /**
     * Lazy, so binding is only dereferenced when the first status change arrives, after the view
     * exists.
     */
    val presenter by lazy {
        StatusLayoutObserver(binding!!.statusLayout)
    }
    private val stateHolder by lazy {
        LoadingState2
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
     * Created on its first read, at the refreshState subscription below, so the model's first
     * requests start only once this block is running.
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

    /**
     * Assigned in onViewCreated before the moreState subscription that uses it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loadMoreListener: CommentDialogLoadMoreListener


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
                        mFlItemClick = x_2(this@TagBookListFragment, 23) as (String, String) -> Unit
                    }
            // Epoxy counts an item as partially visible once 75 percent of it is on screen.
            pagingController.partialImpressionThresholdPercentage = 75
            pagingController.attach(recyclerView)

            recyclerView.let {
                // With no item animator, the changes from setBooks and addBooks appear without
                // animation.
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(requireContext())
                it.adapter = controller.adapter
                it.addItemDecoration(
                        GenreItemDecoration(this@TagBookListFragment, 1)
                )

                loadMoreListener = CommentDialogLoadMoreListener(
                        this@TagBookListFragment,
                        it.layoutManager ?: LinearLayoutManager(requireContext()),
                        8)
                it.addOnScrollListener(loadMoreListener)
            }

            // Pull-to-refresh restarts at the first page: with pageIndex 0, fetchData first emits
            // a loading marker and then the new books.
            refreshLayout.setOnRefreshListener {
                viewModel.pageIndex = 0
                viewModel.fetchData()
            }
            searchFilterText.setOnClickListener {
                activity?.finish()
            }
            viewModel.refreshState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                /* refreshLoadingStatus exists nowhere (LoadingState2 is a state object)
                stateHolder.run { refreshLoadingStatus() }
                */

                showStatusView()
                // A hot-books result stops the spinner and allows pull-to-refresh again.
                refreshLayout.isRefreshing = false
                refreshLayout.isEnabled = true
            }.subscribe().also { addDisposables(it) }
            // An error swaps in the error view and ends the refresh spinner.
            viewModel.errorState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                presenter.showError()
                refreshLayout.isRefreshing = false
            }.subscribe().also { addDisposables(it) }
            viewModel.loadingState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                (it as? List<SearchBook>)?.let { books ->
                    controller.setBooks(books)
                    refreshLayout.isRefreshing = false
                }
                showStatusView()
            }.subscribe().also { addDisposables(it) }
            // A later page (the load-more listener's) goes after the books shown; an empty one ends the paging.
            viewModel.moreState.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                if (it.isEmpty()) controller.showLoadMoreEnded() else controller.addBooks(it)
                // Clears the in-progress flag so the listener can ask again, and reports whether
                // this page held any books.
                loadMoreListener.setIsLoadMore(false)
                loadMoreListener.setHasMoreData(it.isNotEmpty())
            }.subscribe().also { addDisposables(it) }
        }
    }

    private fun showStatusView() {
        presenter.showContent()
    }

    /**
     * Both the screen url and the $title track property name this screen tag_books.
     */
    override fun getScreenUrl(): String {
        return "tag_books"
    }

    override fun getTrackProperties(): JSONObject {
        return u0_2.w("\$title", "tag_books")
    }

    companion object {
        /** The tag names its books: the title and the tag searched are both the activity's keyword. */
        const val KEY_TITLE = "keyword"
        const val KEY_TAG_ID = "keyword"
    }
}
