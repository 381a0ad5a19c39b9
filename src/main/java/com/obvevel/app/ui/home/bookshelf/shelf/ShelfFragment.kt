/*
 * Shows the user's bookshelf as a selectable grid with a recent-read header, a status empty view
 * and a delete mode. onAttach builds the two view models, starts their source subscriptions and
 * loads the SharedPreferences. Because of that, loadData and the language observers only work
 * after attach. loadData subscribes to the view models' subjects on the main thread, which feed
 * updateData, the delete flow and the recent-read header. The tap listeners check selectGroup
 * visibility to choose between select mode and opening a book. selectStateSubject carries a 0/1
 * "anything selected" flag to updateSelectAllStyle.
 */
package com.obvevel.app.ui.home.bookshelf.shelf

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obvevel.app.R
import com.obvevel.app.ui.home.bookshelf.AbsSelectAdapter
import com.obvevel.app.ui.home.bookshelf.AbsSelectFragment
import com.obvevel.app.ui.home.bookshelf.BookShelfFragment
import com.obvevel.app.ui.home.bookshelf.BookshelfDecoration
import com.obvevel.app.ui.home.bookshelf.readlog.ReadLogViewModel
import com.obvevel.app.util.AppUtils
import com.evbetor.app.common.event.LangEvent2
import com.evbetor.app.common.event.LangEvent5
import com.evbetor.app.core.startup.AppStartup
import com.evbetor.app.injection.AppEnvironment
import com.evbetor.app.stats.EventReporter
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.view.LoadingDialog
import com.evbetor.app.viewmodel.rx.RxSubject
import com.evbetor.app.widget.EmptyViewBookShelf
import com.elritix.analytics.event.Analytics
import com.elritix.common.config.LanguageConfig
import com.elritix.common.image.GlideApp
import com.elritix.domain.model.BookAndExtension
import group.deny.app.reader.ReaderActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.HashMap

class ShelfFragment : AbsSelectFragment() {
    private lateinit var viewModel: ShelfViewModel
    private lateinit var readLogViewModel: ReadLogViewModel
    /**
     * Selection flag starting at 0: 0 means nothing is selected and 1 means at least one item is;
     * updateSelectAllStyle treats any non-zero value like 1.
     */
    private val selectStateSubject = RxSubject<Int>(0)

    /**
     * Keeps onResume from registering the LiveEventBus observers again on every resume; the
     * observers themselves are bound to this fragment's lifecycle.
     */
    private var langObserversAdded = false

    /**
     * Maps a numeric page state onto the empty view: 1 is error, 2 is empty shelf, 3 is loading.
     * Any other value leaves the empty view as it was.
     */
    override fun setPageState(state: Int) {
        if (Integer.valueOf(state) == null) {
            throw NullPointerException("status \u4e0d\u80fd\u4e3a\u7a7a")
        }
        val viewToShelf: String = getString(R.string.view_list_error_data)
        val emptyShelf: String = getString(R.string.view_list_shelf_data)
        val stateLoading: String = getString(R.string.state_loading)
        when (state) {
            1 -> emptyView.updateStatus(EmptyViewBookShelf.Status.ERROR, R.drawable.ic_error_common, AppUtils.convertByLanguage(viewToShelf))
            2 -> emptyView.updateStatus(EmptyViewBookShelf.Status.EMPTY, R.drawable.img_shelf_empty, AppUtils.convertByLanguage(emptyShelf))
            3 -> emptyView.updateStatus(EmptyViewBookShelf.Status.LOADING, 0, AppUtils.convertByLanguage(stateLoading))
        }
    }

    /**
     * Created in initData and dismissed by the delete-result handler in loadData, so a delete that
     * never emits a result leaves it showing.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Sets up the grid, adapter, decoration and touch listeners; the adapter and gridLayoutManager
     * come from AbsSelectFragment.
     */
    override fun initData() {
        this.loadingDialog = LoadingDialog(requireContext())
        recyclerView.setLayoutManager(this.gridLayoutManager)
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        recyclerView.setAdapter(this.adapter)
        this.adapter.openLoadAnimation()
        this.adapter.setHeaderAndEmpty(true)
        val bookStoreActText: String = getString(R.string.book_store_act_text)
        // Only the exact code "zh-cn" gets the simplified form; every other language, including an
        // unset one, gets the traditional form.
        val hideTipWithBookStore: String = if (LanguageConfig.language == "zh-cn") {
            AppUtils.toSimplified(bookStoreActText)
        } else {
            AppUtils.toTraditional(bookStoreActText)
        }
        // The empty view's button sends MainActivity to tab 1, and does nothing if the fragment is
        // no longer attached to an activity.
        emptyView.setActionButton(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val activity = getActivity()
                if (activity != null) {
                    (activity as MainActivity).navigator().switchTab(1, false, true, true)
                }
            }
        }, hideTipWithBookStore)
        recyclerView.addItemDecoration(BookshelfDecoration())
        recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Visibility 0 is View.VISIBLE, so a tap in select mode toggles the item instead
                // of opening it, and the flag is recomputed from the whole selection set.
                if (selectGroup.getVisibility() == 0) {
                    this@ShelfFragment.adapter.toggleSelection(position)
                    selectStateSubject.subject.onNext(if (this@ShelfFragment.adapter.selectedItems.isEmpty()) 0 else 1)
                } else {
                    // Analytics reads the book id from the fragment adapter's data. The reader
                    // launch below uses the touched adapter's getItemId, because the callback
                    // parameter named adapter shadows the field.
                    val id: Int = (this@ShelfFragment.adapter.getData().get(position) as BookAndExtension).book.id
                    val eventParams = HashMap<String, String>()
                    eventParams.let {
                        it["book_id"] = id.toString()
                    }
                    Analytics.logEvent("favorite_book", AppEnvironment.userId(), eventParams)
                    ReaderActivity.Launcher.start2(requireContext(), adapter.getItemId(position).toInt(), 0)
                }
            }
        })
        // A long press opens the book info dialog only outside select mode; in select mode it is
        // ignored.
        recyclerView.addOnItemTouchListener(object : OnItemLongClickListener() {
            override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (selectGroup.getVisibility() == 0) {
                    return
                }
                val data = adapter.getData()
                // Guards against a position past the end of the data, for example when the list
                // shrinks between the touch and the callback.
                if (data.size > position) {
                    ShelfBookInfoDialog(requireContext()).bindBook(data.get(position) as BookAndExtension, null)
                }
            }
        })
    }

    /**
     * Toggles select-all. If the box was checked it clears the selection and emits 0; otherwise it
     * selects everything and emits 1. Each branch reports a different code (1 for clearing, 2 for
     * selecting) to EventReporter.
     */
    override fun setupListeners() {
        if (selectAll.isChecked()) {
            selectAll.setChecked(false)
            adapter.clearSelection()
            selectStateSubject.subject.onNext(0)
            EventReporter.report(requireContext(), 1)
            return
        }
        selectAll.setChecked(true)
        adapter.selectAll()
        selectStateSubject.subject.onNext(1)
        EventReporter.report(requireContext(), 2)
    }

    override fun onLoadMore() {

    }

    /**
     * Fills the header from one read-log entry, or hides it when given null with z true; loadData
     * only passes null together with true.
     */
    private fun showRecentRead(bookDetailWithCloudItemBean: BookAndExtension?, z: Boolean) {
        if (bookDetailWithCloudItemBean == null && z) {
            this.headerView.visibility = View.GONE
            return
        }
        val view: View = this.headerView
        val book: BookAndExtension = bookDetailWithCloudItemBean!!
        val headView: TextView = view.findViewById(R.id.head_view)
        val bookIntro: TextView = view.findViewById(R.id.bookIntro)
        val bookName: TextView = view.findViewById(R.id.bookName)
        val img: ImageView = view.findViewById(R.id.store_item_book_cover)
        // Converts the header's current label text to the active script each time the header is
        // shown.
        headView.text = AppUtils.convertByLanguage(headView.text.toString())
        bookIntro.text = AppUtils.convertByLanguage(AppUtils.cleanText(book.book.intro))
        // Name and intro are cleaned and converted before display; the name is wrapped in
        // book-title brackets.
        bookName.text = "《" + AppUtils.convertByLanguage(AppUtils.cleanText(book.book.name)) + "》"
        GlideApp.with(requireContext())
            .load(book.book.cover?.url)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover))
            .into(img)
        this.headerView.visibility = View.VISIBLE
        this.headerView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Opens the reader with -1 as the second argument, whereas a grid tap passes 0.
                ReaderActivity.Launcher.start2(requireContext(), book.book.id, -1)
            }
        })
    }

    /**
     * The "lang" flag from the app_lang preferences sets editMode2, so preferences must already be
     * assigned by onAttach when this runs.
     */
    override fun createAdapter(): AbsSelectAdapter {
        val isShowLang: Boolean = preferences.getBoolean("lang", false)
        return ShelfAdapter().apply {
            editMode2 = isShowLang
            notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!langObserversAdded) {
            langObserversAdded = true

            // On LangEvent2 the same "lang" flag is read again and the whole adapter is redrawn.
            // If the adapter is not a ShelfAdapter, nothing happens.
            LiveEventBus.get(LangEvent2::class.java).observe(this, Observer<LangEvent2> {
                val isShowLang: Boolean = preferences.getBoolean("lang", false)
                val shelfAdapter = this@ShelfFragment.adapter as ShelfAdapter?
                val adapter = shelfAdapter ?: return@Observer
                adapter.editMode2 = isShowLang
                adapter.notifyDataSetChanged()
            })

            // A LangEvent5 re-requests the read log, which refreshes the header through the
            // subscription in loadData.
            LiveEventBus.get(LangEvent5::class.java).observe(this, Observer<LangEvent5> {
                readLogViewModel.requestReadLog()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the view model subscriptions made in onAttach, so a later re-attach starts them
        // fresh.
        viewModel.compositeDisposable.clear()
    }

    /**
     * Creates new view models on every attach, wired to the repositories from AppEnvironment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.viewModel = ShelfViewModel(AppEnvironment.bookshelfRepository(), AppEnvironment.bookRepository(), AppEnvironment.userRepository())
        this.readLogViewModel = ReadLogViewModel(AppEnvironment.bookRepository(), AppEnvironment.bookshelfRepository())

        // Shelf changes go to addItems, and errors are printed. Book updates go to addItems2 as a
        // side effect of an otherwise empty subscription.
        this.viewModel.let { vm ->
            vm.addDisposable(
                vm.shelfSource.observeBookshelf().subscribe(vm::addItems, Throwable::printStackTrace)
            )
            vm.addDisposable(
                vm.bookSource.observeBooks().doOnNext(vm::addItems2).subscribe()
            )
        }

        readLogViewModel.requestReadLog()

        // Assigned last in attach, after the read-log request; later readers of preferences
        // include createAdapter and the LangEvent2 observer.
        this.preferences = context.getSharedPreferences("app_lang", Context.MODE_PRIVATE)
    }

    /**
     * Every subscription below is added to subscription, and the UI updates are observed on the
     * main thread.
     */
    override fun loadData() {
        //get bookShelf data
        this.viewModel.mBookshelfSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<BookAndExtension>> {
                updateBookList(it)
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .let(this.subscription::add)

        // After a delete finishes, the selection is cleared and the parent shelf leaves edit mode.
        // The app is notified of the shelf change, the dialog is closed, and the select-all style
        // is reset.
        this.viewModel.mDeleteResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                adapter.clearSelection()
                if (parentFragment is BookShelfFragment) {
                    (parentFragment as BookShelfFragment).showNormalMode()
                }
                AppStartup.notifyBookshelfChanged()
                loadingDialog.dismiss()
                updateSelectAllStyle(0)
            }.subscribe()
            .let(this.subscription::add)

        // Delete clicks with a selection show the localized loading dialog and pass the selected
        // items to deleteBooks. With an empty selection, a localized toast is shown instead and
        // nothing is deleted.
        AppUtils.clicks(this.deleteView).subscribe(Consumer<Any> {
            if (!adapter.selectedItems.isEmpty()) {
                loadingDialog.message = if (LanguageConfig.language == "zh-cn") {
                    AppUtils.toSimplified(getString(R.string.delete_loading))
                } else {
                    AppUtils.toTraditional(getString(R.string.delete_loading))
                }
                loadingDialog.show()
                viewModel.deleteBooks(adapter.selectedItems)
            } else {
                val strNoData: String = getString(R.string.shelf_comm_data_no_select_count)
                val noSelectText: String = if (LanguageConfig.language == "zh-cn") {
                    AppUtils.toSimplified(strNoData)
                } else {
                    AppUtils.toTraditional(strNoData)
                }
                AppUtils.showToast(requireContext(), noSelectText)
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .let(this.subscription::add)

        // Restyles the select-all controls whenever the selection flag changes, starting with the
        // initial 0.
        this.selectStateSubject.asObservable().subscribe(Consumer<Int> {
            updateSelectAllStyle(it)
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .let(this.subscription::add)

        //get read_log data
        this.readLogViewModel.mReadLogLogSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<BookAndExtension>> {
                // Only the first read-log entry is shown; for example, with three recent books the
                // header shows the first one. A null or empty list hides the header.
                if (it.isNullOrEmpty()) {
                    showRecentRead(null, true)
                } else {
                    showRecentRead(it.first(), false)
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .let(this.subscription::add)
    }

    /**
     * State 0 gives the plain icon and the first color, and any other value gives the red icon and
     * the second color.
     */
    private fun updateSelectAllStyle(selectState: Int) {
        if (selectState == 0) {
            deleteActImg.setBackgroundResource(R.drawable.select_all_img)
            selectAll.setTextColor(Color.parseColor("#CCCCCC"))
        } else {
            deleteActImg.setBackgroundResource(R.drawable.select_all_img_red)
            selectAll.setTextColor(Color.parseColor("#FB555C"))
        }
    }

    /**
     * Hands the shelf list to updateData from AbsSelectFragment.
     */
    private fun updateBookList(list: List<BookAndExtension>) {
        updateData(list)
    }
}
