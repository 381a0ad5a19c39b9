/*
 * Shows one discount's book list in a pull-to-refresh RecyclerView drawn by an Epoxy controller,
 * with a toolbar titled from the loaded data and a status layout for empty, error and loading
 * views. The view model, keyed by the discount_id argument, pushes results onto two subjects.
 * onViewCreated subscribes to both on the main thread: the refresh stream replaces the list, and
 * the load-more stream appends pages or ends paging. Each subscription goes into the disposables
 * container, and the scroll listener and controller are created lazily on first use.
 */
package app.discount.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerRefreshBinding
import app.download.MultiTypeItemDecoration
import app.home.HomeViewModelFactory
import app.db.tasks.ViewModelFactory
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import util.ToastUtils
import app.ui.status.StatusLayoutObserver
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseFragment
import com.briveto.app.ui.home.HomeExposureViewModel
import com.briveto.app.ui.home.discount.DiscountController
import com.briveto.app.ui.ranking.RankingClickHandler
import io.reactivex.android.schedulers.AndroidSchedulers

@SensorsDataIgnoreTrackAppViewScreen
class DiscountFragment : BaseFragment<RecyclerRefreshBinding>() {

    /**
     * Falls back to 0 when the fragment has no arguments or no discount_id key, and that 0 is then
     * passed to the view model factory.
     */
    private val discountId: Int by lazy {
        arguments?.getInt("discount_id", 0) ?: 0
    }

    /**
     * Scoped to this fragment, so the same view model and its subjects outlive a recreated view.
     * Creating it starts its first load, which here happens when onViewCreated first reads
     * refreshSubject.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(discountId, 12))[DiscountViewModel::class.java]
    }

    private val homeExposureViewModel by lazy {
        ViewModelProvider(this, HomeViewModelFactory(10))[HomeExposureViewModel::class.java]
    }

    private val prefetcher by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Resolved lazily, so its first read must come after onViewCreated sets the layout manager. It
     * then captures that LinearLayoutManager, and the fallback manager is not created on that
     * path.
     */
    private val scrollListener by lazy {
        LoadMoreScrollListener(this, binding!!.recyclerView.layoutManager ?: LinearLayoutManager(requireContext()))
    }

    private lateinit var mStateHelper: StatusLayoutObserver

    /**
     * Supplies the adapter given to the RecyclerView, and book clicks go to a RankingClickHandler
     * bound to this fragment.
     */
    val discountController by lazy {
        DiscountController().apply {
            setOnBookItemClickedListener(RankingClickHandler(this@DiscountFragment, 3))
            /* another version's click code (toStorySummary, SourceNative, EventConstants exist nowhere): this version's is RankingClickHandler kind 3
            setOnBookItemClickedListener(object : app.channel.book.OnBookItemClickedListener {
                override fun onBookItemClicked(view: View, book: Book, position: Int) {
                    // Reports a 1-based position: the first item, at position 0, is sent as 1.
                    toStorySummary(
                        view,
                        book.id,
                        SourceNative(
                            EventConstants.EXPLORE,
                            position + 1L,
                            SourceBlock1.to_book_page
                        )
                    )
                }
            })
            */
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding {
        // Inflates without a parent and without attaching, so the root view gets no layout params
        // from the container.
        return RecyclerRefreshBinding.bind(inflater.inflate(R.layout.discount_list_frag, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before attach so the tracker uses a 75 percent visibility threshold for partial
        // impressions from the first layout pass.
        prefetcher.partialImpressionThresholdPercentage = 75
        binding!!.run {
            prefetcher.attach(recyclerView)
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = discountController.adapter
                addItemDecoration(MultiTypeItemDecoration(9))
                // Must follow the layoutManager assignment above, because reading scrollListener
                // here is what creates it.
                addOnScrollListener(scrollListener)
            }
            mStateHelper = StatusLayoutObserver(statusLayout).apply {
                bindLifecycle(viewLifecycleOwner)
                showEmptyWithImage(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
                )
                // Retry reloads the list and switches the status layout to its loading view until
                // the refresh stream answers.
                showRetryError(getString(R.string.something_went_wrong)) {
                    viewModel.loadBooks()
                    binding!!.statusLayout.showLoading()
                }
            }
            refreshLayout.run {
                setOnRefreshListener { viewModel.loadBooks() }
            }
            toolbar.run {
                setNavigationOnClickListener { ActivityCompat.finishAfterTransition(requireActivity()) }
            }
            // refreshSubject replays its latest value, so a recreated view shows the last refresh
            // result at once without a new request.
            disposables.addAll(
                viewModel.refreshSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        when (it.state) {
                            LoadingState -> {
                                // Hides any empty or error view left from an earlier result.
                                mStateHelper.clearState()
                            }
                            SuccessState -> {
                                toolbar.title = it.data?.name
                                refreshLayout.isRefreshing = false
                                it.data?.run {
                                    // A null books list leaves the list and status view unchanged,
                                    // and only the title and refresh spinner update.
                                    books?.let { books ->
                                        if (books.isEmpty()) {
                                            mStateHelper.showEmpty()
                                        } else {
                                            mStateHelper.showContent()
                                            discountController.setBooks(books)
                                        }
                                    }
                                }
                            }
                            is ErrorState -> {
                                refreshLayout.isRefreshing = false
                                val errMsg = android.support.v4.media.session.b_2.Y(
                                    requireContext(),
                                    it.state.code,
                                    it.state.desc
                                )
                                // When a refresh fails but books are already shown, they stay
                                // visible and the error appears only as a toast. With nothing
                                // shown, the full error view replaces the list.
                                if (discountController.hasBooks()) {
                                    ToastUtils.show(requireContext(), errMsg)
                                } else {
                                    mStateHelper.showErrorMessage(errMsg)
                                    mStateHelper.showError()
                                }
                            }
                            else -> {}
                        }
                    }
                    .subscribe()
            )

            disposables.addAll(
                viewModel.loadMoreSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Cleared for each emission, whatever its state, so the listener can ask
                        // for another page afterwards.
                        scrollListener.setIsLoadMore(false)
                        when (it.state) {
                            SuccessState -> {
                                toolbar.title = it.data?.name
                                refreshLayout.isRefreshing = false
                                it.data?.run {
                                    books?.let { books ->
                                        if (books.isEmpty()) {
                                            // An empty page ends paging: the listener stops asking
                                            // for more, and the controller shows its end footer
                                            // while the existing books stay.
                                            mStateHelper.showContent()
                                            scrollListener.setHasMoreData(false)
                                            discountController.showLoadMoreEnded()
                                        } else {
                                            discountController.addBooks(books)
                                        }
                                    }
                                }
                            }
                            is ErrorState -> {
                                refreshLayout.isRefreshing = false
                                val errMsg = android.support.v4.media.session.b_2.Y(
                                    requireContext(),
                                    it.state.code,
                                    it.state.desc
                                )
                                // A failed page keeps the current list, reports the error as a
                                // toast and shows a failed footer in the controller.
                                ToastUtils.show(requireContext(), errMsg)
                                discountController.showLoadMoreFailed()
                            }
                            else -> {}
                        }
                    }
                    .subscribe()
            )
        }
    }
}
