/*
 * Shows the genres of one section in a two-column grid and opens a genre's detail screen when one
 * is tapped. The view model is created and its load started in onAttach, before any view exists.
 * onViewCreated wires the views and subscribes to mGenreType on the main thread. Each emitted
 * resource is routed to setupGenreList, which switches the status layout, the refresh spinner and
 * the adapter data. Pull-to-refresh, the error retry and the empty-screen action all call
 * viewModel.load(). onDestroyView clears both disposable containers.
 */
package com.obvevel.app.ui.booksort

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvevel.app.R
import com.obvevel.app.ui.booksort.booksortdetail.BookSortDetailActivity
import com.evbetor.app.BaseFragment
import app.core2.AppGlobals
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState as Status
import com.evbetor.app.view.StateHelper
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout
import com.elritix.data.network.model.GenreModel as Genre
import com.reader.app.ui.genre.GenreViewModel
import common.platform.android.ext.text.convert.util.AppUtils
import s0.j.a.e.e.m.u.b
import app.util6.CommonUtils

class BookSortFragment : BaseFragment() {
    private lateinit var toolbar: Toolbar
    private lateinit var refreshLayout: ScrollChildSwipeRefreshLayout
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var listView: RecyclerView
    private lateinit var viewModel: GenreViewModel
    lateinit var adapter: GenreAdapter
    private var statusHelper: StateHelper? = null
    /**
     * Lazy, so one container serves the fragment's whole life; clear() in onDestroyView keeps it
     * reusable when the view is created again.
     */
    private val mDisposables by lazy {
        io.reactivex.disposables.CompositeDisposable()
    }

    /**
     * Used both for the view model and in the detail intent; stays 1 when no section_id argument
     * is given.
     */
    private var sectionId: Int = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            sectionId = it.getInt("section_id", 1)
        }
        // The second argument is read from stored preferences, separately from the fragment
        // argument.
        viewModel = GenreViewModel(sectionId, AppGlobals.store.preferences.sectionId())
        viewModel.load()
    }

    override fun onViewDestroyed() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ts_genre_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposables.clear()
        // Disposes the list subscription so setupGenreList no longer runs against the destroyed
        // views.
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        refreshLayout = view.findViewById(R.id.genre_refresh)
        statusLayout = view.findViewById(R.id.genre_status)
        listView = view.findViewById(R.id.genre_view)

        adapter = GenreAdapter()

        refreshLayout.setScollUpChild(listView)
        listView.adapter = adapter
        listView.layoutManager = GridLayoutManager(context, 2)
        val grad = CommonUtils.dpToPx(18)
        val small = CommonUtils.dpToPx(9)
        listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Position parity picks the column. Position 4 gives 0: left column with 18dp
                // outside and 9dp inside. Position 5 gives 1: 9dp left and 18dp right. The two
                // inner 9dp offsets add up to an 18dp gutter, matching the outer margins.
                // NO_POSITION (-1) gives -1, matches neither case and gets no offsets.
                when (parent.getChildLayoutPosition(view) % 2) {
                    0 -> {
                        outRect.top = grad
                        outRect.left = grad
                        outRect.right = small
                    }
                    1 -> {
                        outRect.top = grad
                        outRect.left = small
                        outRect.right = grad
                    }
                }
            }
        })
        adapter.setEnableLoadMore(false)

        // Comparison is exact and case-sensitive. Only the tag "zh-cn" gets the simplified title;
        // any other tag, including other Chinese tags, gets the traditional one.
        val titleStr = if (AppGlobals.getLanguageTag() == "zh-cn") AppUtils.toSimplified(getString(R.string.genre_title)) else AppUtils.toTraditional(getString(R.string.genre_title))
        toolbar.title = titleStr
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        val helper = StateHelper(statusLayout)
        helper.setClickEvent { viewModel.load() }

        statusHelper = helper
        val emptyText = getString(R.string.view_list_no_data)
        val actionText = getString(R.string.book_store_act_text1)
        helper.setEmpty(R.drawable.ic_empty_common, emptyText, actionText) {
            viewModel.load()
        }

        refreshLayout.setOnRefreshListener { viewModel.load() }

        listView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A null item (position out of range) does nothing; any non-Genre item would fail
                // the cast.
                this@BookSortFragment.adapter.getItem(position)?.let {
                    val genre = it as Genre
                    val context = requireContext()
                    val bookSortDetailActivity = Intent(context, BookSortDetailActivity::class.java)
                    bookSortDetailActivity.putExtra("id", genre.id)
                    bookSortDetailActivity.putExtra("class_id", genre.classId)
                    bookSortDetailActivity.putExtra("title", genre.title)
                    // Passes the fragment's section, not anything from the genre.
                    bookSortDetailActivity.putExtra("section", sectionId)
                    context.startActivity(bookSortDetailActivity)
                }
            }
        })

        // observeOn(mainThread) is needed because setupGenreList touches views; hide() exposes
        // only an Observable, not the underlying source.
        mDisposables.add(
                viewModel.mGenreType.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(::setupGenreList)
        )
    }

    /**
     * LOADING only shows the loading view and leaves the spinner and adapter as they are.
     */
    private fun setupGenreList(resource: Resource<out List<Genre>>) {
        when (resource.state) {
            Status.LOADING -> {
                statusHelper?.showLoading()
            }
            Status.ERROR -> {
                b.B1(context, resource.message)
                // During a load-more the list is kept and only the footer fails. Otherwise the
                // spinner stops and the error view, whose click reloads, replaces the list.
                if (adapter.isLoading) {
                    adapter.loadMoreFail()
                } else {
                    refreshLayout.setRefreshing(false)
                    statusHelper?.showError()
                }

            }
            Status.SUCCESS -> {
                val data = resource.data
                // Content is shown first, even for null data, which then skips straight to
                // loadMoreEnd.
                statusHelper?.showContent()
                if (data != null) {
                    if (adapter.isLoading) {
                        adapter.addData(data)
                    } else {
                        adapter.setNewData(data)
                        refreshLayout.setRefreshing(false)
                        // An empty list still replaces the old data, then the empty view covers
                        // the content set above.
                        if (data.isEmpty() || data.size == 0) {
                            statusHelper?.showEmpty()
                        }
                    }
                    // Six genres, for example, end here with loadMoreComplete. An empty or null
                    // list falls through to loadMoreEnd.
                    if (!data.isEmpty()) {
                        adapter.loadMoreComplete()
                        return
                    }
                }
                adapter.loadMoreEnd()
            }
        }
    }

    companion object {

    }
}
