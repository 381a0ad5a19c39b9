/*
 * Shows one section's books for a single genre, picking that genre from the section's genre list.
 * onAttach reads the arguments, creates ClassIdViewModel and asks it for genres before any view
 * exists. onViewCreated wires the views and subscribes on the main thread to the view model's two
 * subjects. A successful genre result copies one genre's ids into the view model and requests page
 * 0. Page results then fill the adapter: they are appended during load-more and replace the list
 * otherwise. Errors go to onRequestError, and both subscriptions are held in disposables until
 * onDestroyView clears them.
 */
package com.obvevel.app.ui.classid

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.platform.android.ext.text.convert.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.core2.AppGlobals
import com.obvevel.app.R
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.BaseFragment
import com.evbetor.app.domain.ResourceState.SUCCESS as DONE
import com.evbetor.app.domain.ResourceState.ERROR
import com.evbetor.app.domain.ResourceState.LOADING as IDLE
import com.evbetor.app.view.StateHelper
import group.deny.app.widgets.StatusLayout as NewStatusLayout
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.util6.CommonUtils
import s0.j.a.e.e.m.u.b

class ClassIdFragment : BaseFragment(){
    private lateinit var toolbar: Toolbar
    private lateinit var refreshLayout: ScrollChildSwipeRefreshLayout
    private lateinit var statusLayout: NewStatusLayout
    private lateinit var listView: RecyclerView
    private lateinit var adapter: GenreDetailAdapter2
    private lateinit var viewModel: ClassIdViewModel
    private lateinit var stateHelper: StateHelper
    private var totalPages = 0
    /**
     * Cleared rather than disposed in onDestroyView, so the same composite can take new
     * subscriptions if the view is created again.
     */
    private val disposables by lazy {CompositeDisposable()}
    var genreId = 0
    lateinit var title: String
    var section = 0
    var classId = ""
    var appParam = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ts_genre_frag, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // The fragment must be given arguments, because title is lateinit and onViewCreated
            // reads it; a missing key only falls back to "".
            title = it.getString("title","")
            section = it.getInt("section", 1)
            appParam = it.getString("app_param","")

        }
        // Genres are requested here, before the view exists; the subject keeps the latest result,
        // so onViewCreated still receives it when it subscribes later.
        viewModel = ClassIdViewModel(section, AppGlobals.store)
        viewModel.subscribeGenres()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(Color.WHITE)
        toolbar = view.findViewById(R.id.toolbar)
        refreshLayout = view.findViewById(R.id.genre_refresh)
        statusLayout = view.findViewById(R.id.genre_status)
        listView = view.findViewById(R.id.genre_view)
        adapter = GenreDetailAdapter2()
        refreshLayout.setScollUpChild(listView)
        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(requireContext())
        // Return values are not used.
        CommonUtils.dpToPx(18)
        CommonUtils.dpToPx(9)
        listView.setHasFixedSize(true)
        adapter.setEnableLoadMore(false)
        // Only the exact tag "zh-cn" goes through toSimplified; every other tag, including
        // non-Chinese ones, goes through toTraditional.
        toolbar.title = if (AppGlobals.getLanguageTag() == "zh-cn") {
            AppUtils.toSimplified(title)
        } else {
            AppUtils.toTraditional(title)
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }


        stateHelper = StateHelper(statusLayout)
        // Retry restarts the whole flow: the genre list is fetched again, a genre is re-picked and
        // page 0 is reloaded.
        stateHelper.setClickEvent { viewModel.subscribeGenres() }
        stateHelper.setEmpty(
            R.drawable.ic_empty_common, getString(R.string.view_list_no_data),
            getString(R.string.book_store_act_text1)
        ) { viewModel.subscribeGenres() }
        stateHelper.showLoading()
        // Pull-to-refresh reloads page 0 with the ids already in the view model, which are still 0
        // and "" if no genre has been picked yet.
        refreshLayout.setOnRefreshListener { viewModel.requestGenreList(0) }
        // The offset is the number of items already loaded: with 20 books shown, the next request
        // uses offset 20.
        adapter.setOnLoadMoreListener({ viewModel.requestGenreList(adapter.data.size) }, listView)
        listView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Positions that getItem has no book for are ignored.
                val book = this@ClassIdFragment.adapter.getItem(position) ?: return
                BookDetailActivity.start(requireContext(), book.id.toString())
            }

        })

        viewModel.genreType.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.state) {
                    IDLE -> stateHelper.showLoading()
                    DONE -> {
                        val data = it.data
                        stateHelper.showContent()
                        // At least three genres are needed. With three, appParam "1" takes data[0]
                        // and anything else takes data[1]. With two or fewer, no list request is
                        // made and the loading view gives way to an empty list.
                        if (data != null && data.size>2){
                            // appParam "1" selects the first genre, otherwise the second one
                            if (appParam == "1"){
                                data[0].run {
                                    this@ClassIdFragment.genreId = this.genreId
                                    this@ClassIdFragment.classId = this.classId
                                    // The view model reads genreId and classId when building the
                                    // request, so they are set before requestGenreList below.
                                    viewModel.genreId = genreId
                                    viewModel.classId = classId
                                }
                            }else{
                                data[1].run {
                                    this@ClassIdFragment.genreId = this.genreId
                                    this@ClassIdFragment.classId = this.classId
                                    viewModel.genreId = genreId
                                    viewModel.classId = classId
                                }
                            }
                            // At offset 0 the adapter is not loading more, so the result replaces
                            // the list rather than being appended.
                            viewModel.requestGenreList(0)
                        }
                    }
                    ERROR -> onRequestError(it.message)
                }
            }.let { disposables.add(it) }

        viewModel.genreListDetail.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it.state) {
                    IDLE -> stateHelper.showLoading()
                    DONE -> {
                        val data = it.data
                        totalPages = data?.total?.toInt() ?: 0
                        val list = data?.data
                        stateHelper.showContent()
                        if (list != null) {
                            // isLoading tells a load-more page from a first load or refresh.
                            // Appending keeps the earlier pages, while replacing also stops the
                            // refresh spinner.
                            if (adapter.isLoading) {
                                adapter.addData(list)
                            } else {
                                adapter.setNewData(list)
                                refreshLayout.isRefreshing = false
                            }
                            // An empty page marks the end of the list and adds the end footer. A
                            // null list ends load-more without that footer.
                            if (list.isEmpty()) {
                                adapter.loadMoreEnd(true)
                                adapter.setFooterView(layoutInflater.inflate(R.layout.item_deatil_footer_white,
                                        listView, false))
                            } else {
                                adapter.loadMoreComplete()
                            }
                        } else {
                            adapter.loadMoreEnd()
                        }
                    }
                    ERROR -> onRequestError(it.message)
                }
            }.let { disposables.add(it) }
    }

    override fun onViewDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This only ends the fragment's own observers; the view model's repository subscriptions
        // are not touched here.
        disposables.clear()

    }

    /**
     * A failed load-more only marks the footer as failed and keeps the items already loaded. Any
     * other failure stops refreshing and shows the error view, whose click fetches the genres
     * again.
     */
    private fun onRequestError(message: String?) {
        b.B1(context, message)
        if (adapter.isLoading) {
            adapter.loadMoreFail()
        } else {
            refreshLayout.isRefreshing = false
            stateHelper.showError()
        }
    }

}
