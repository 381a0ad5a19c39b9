package com.briveto.app.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RankingBinding
import app.ui.status.StatusLayoutObserver
import com.briveto.app.BaseFragment
import com.briveto.app.ui.comment.dialog.CommentDialogLoadMoreListener
import com.briveto.app.ui.main.MainViewModel
import com.briveto.app.ui.ranking.adapter.RankingTabAdapter
import com.elritix.domain.model.RankingTab
import com.obvevel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * One page of the rankings: the rankings of the group [rankGroupId] down the side, the books of the
 * selected one beside them, a page at a time.
 */
class RankingFragment2 : BaseFragment<RankingBinding>() {
    val rankGroupId = lazy(RankingLazyProvider2(this, 1))
    val rankGroupIdArgument: Int? get() = rankGroupId.value as Int?

    @get:JvmName("viewModelValue")
    val viewModel: RankingViewModel by lazy { RankingLazyProvider2(this, 2)() as RankingViewModel }
    val mainViewModel: MainViewModel by lazy { RankingLazyProvider2(this, 3)() as MainViewModel }

    @JvmField val tabAdapter = RankingTabAdapter()
    val mController = RankingController()
    lateinit var mStateHelper: StatusLayoutObserver
    lateinit var mBookStateHelper: StatusLayoutObserver
    lateinit var loadMoreListener: CommentDialogLoadMoreListener

    /** The group of rankings shown, once the tabs have loaded. */
    var rankingTab: RankingTab? = null

    fun getViewModel(): RankingViewModel = viewModel

    fun getTabAdapter(): RankingTabAdapter = tabAdapter

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): RankingBinding =
        RankingBinding.bind(inflater.inflate(R.layout.ranking, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        mStateHelper = StatusLayoutObserver(binding.rankingTabState).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.showRetryError(getString(R.string.something_went_wrong), RankingClickListener(this, 0))
        }
        mBookStateHelper = StatusLayoutObserver(binding.rankingState).also {
            it.bindLifecycle(viewLifecycleOwner)
            it.showRetryError(getString(R.string.something_went_wrong), RankingClickListener(this, 1))
        }
        val listListener = RankingListListener(this)
        tabAdapter.setOnItemClickListener(listListener)
        binding.rankingTabList.layoutManager = LinearLayoutManager(requireContext())
        binding.rankingTabList.adapter = tabAdapter
        binding.rankingRefresh.setOnRefreshListener(listListener)
        mController.epoxyOnItemClickListener = RankingClickHandler(this, 0)
        val layout = LinearLayoutManager(requireContext())
        binding.rankingList.layoutManager = layout
        binding.rankingList.adapter = mController.adapter
        // Scrolling near the end asks for the next page (its kind 4).
        loadMoreListener = CommentDialogLoadMoreListener(this, layout, 4).also { binding.rankingList.addOnScrollListener(it) }
        disposables.addAll(
            viewModel.tabs.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { it.data?.let(::selectRank); TabSubscriber(this)(it) },
            viewModel.books.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { BookListSubscriber(this)(it) },
            // The page shown names its ranking in the screen's header (RankingMoreFragment's own view model).
            viewModel.result.hide().observeOn(AndroidSchedulers.mainThread()).filter { isResumed }.subscribe(::showHeader)
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.result.value?.let(::showHeader)
    }

    private fun showHeader(header: RankingHeader) {
        (parentFragment as? RankingMoreFragment)?.viewModel?.result?.onNext(header)
    }

    /** The ranking the screen was opened on (RankingMoreFragment's rank_id) is selected, or the first when the group has none of that id. */
    private fun selectRank(tabs: List<RankingTab>) {
        val rankId = (parentFragment as? RankingMoreFragment)?.rankIdArgument
        tabAdapter.selectedIndex = maxOf(tabs.firstOrNull { it.rankGroupId == rankGroupIdArgument }?.rankingSelectList?.indexOfFirst { it.rankId == rankId } ?: 0, 0)
    }

    /** Asks for [page] of the selected ranking's books. */
    fun requestPage(page: Int) {
        viewModel.requestPage(tabAdapter.selectedItem().rankId, rankingTab!!.rankTypeId, page)
    }

    /** The book list's retry: state 1 loads its first page again. */
    fun updateState(state: Int) {
        requestPage(state)
    }
}
