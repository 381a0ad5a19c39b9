/*
 * Shows the reading log as a selectable list built on AbsSelectFragment, and lets the user open,
 * inspect, select and delete entries. onAttach creates the ReadLogViewModel and feeds it the
 * repository's bookshelf. loadData then subscribes to the view model's read-log and bookshelf
 * subjects on the main thread and routes both through ListHandler into the adapter. A tap either
 * opens the reader or, while the select group is visible, toggles a row and pushes 0 or 1 into
 * selectStateSubject, which restyles the select-all and delete controls. Deletions run on the io
 * scheduler through the view model, and a language event re-applies the adapter's traditional
 * flag.
 */
package com.obvevel.app.ui.home.bookshelf.readlog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.collection.ArraySet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bookapp.app.ui.home.shelf.readlog.DeleteReadLogResultConsumer
import com.bookapp.app.ui.home.shelf.readlog.DeleteReadLogTask
import com.bookapp.app.ui.home.shelf.readlog.DeleteReadLogsTask
import com.bookapp.app.ui.home.shelf.readlog.ReadLogListConsumer
import com.bookapp.app.ui.home.shelf.readlog.ReadLogViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obvevel.app.R
import com.obvevel.app.ui.home.bookshelf.AbsSelectAdapter
import com.obvevel.app.ui.home.bookshelf.AbsSelectFragment
import com.obvevel.app.ui.home.bookshelf.BookShelfFragment
import com.obvevel.app.ui.home.bookshelf.BookshelfDecoration
import com.evbetor.app.common.event.LangEvent1
import com.evbetor.app.common.event.LangEvent5
import com.evbetor.app.ui.MainActivity
import com.evbetor.app.widget.EmptyViewBookShelf
import com.novel.app.base.rx.RxSubject
import com.novel.app.injection.AppEnvironment
import com.novel.app.util.SelectionReporter
import com.elritix.common.locale.LanguageConfig
import com.elritix.domain.model.BookAndExtension
import com.elritix.tracking.analytics.Analytics
import group.deny.app.reader.ReaderActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import s0.j.a.e.e.m.u.b
import com.jakewharton.rxbinding3.view.clicks

class ReadLogFragment : AbsSelectFragment() {

  /**
   * Assigned in onAttach, so any use before attach throws; its collected disposables are disposed
   * in onDetach.
   */
  private lateinit var viewModel: ReadLogViewModel
  /**
   * Selection state: 0 when nothing is selected, 1 otherwise. It starts at 0 and is observed in
   * loadData to restyle the select-all controls.
   */
  private val selectStateSubject = RxSubject<Int>(0)
  /**
   * Lets onResume register the language observer only once per fragment instance.
   */
  private var langObserverAdded = false

  /**
   * Builds a ReadLogAdapter whose traditional flag matches the boolean stored under "lang" in the
   * fragment's preferences, which is false when absent.
   */
  override fun createAdapter(): AbsSelectAdapter {
    val lang: Boolean = getPreferences().getBoolean("lang", false)
    val absSelectAdapter = ReadLogAdapter()
    if (lang) {
      (absSelectAdapter as ReadLogAdapter).setTraditional(true)
    } else {
      (absSelectAdapter as ReadLogAdapter).setTraditional(false)
    }
    absSelectAdapter.notifyDataSetChanged()
    return absSelectAdapter
  }

  override fun initData() {
    recyclerView.layoutManager = linearLayoutManager
    recyclerView.setHasFixedSize(true)
    recyclerView.itemAnimator = DefaultItemAnimator()
    recyclerView.adapter = adapter
    adapter.openLoadAnimation()
    adapter.setHeaderAndEmpty(true)
    val strAct: String = getString(R.string.book_store_act_text)
    // The retry label goes through b.k2 when the current language is zh-cn, and through b.l2
    // otherwise.
    val name =
      if (LanguageConfig.currentLanguage == "zh-cn") b.k2(strAct) else b.l2(strAct)
    emptyView.configureRetry(
      View.OnClickListener {
        // Skipped while detached; the cast expects the host to be MainActivity, whose bottom bar
        // then switches to tab 1.
        if (activity != null) {
          (activity as MainActivity).bottomNavigationBar.selectTab(1, false, true, true)
        }
      },
      name
    )
    recyclerView.addItemDecoration(BookshelfDecoration())
    recyclerView.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
      ) {
        // A visible select group means selection mode, so a tap toggles selection instead of
        // opening the reader.
        if (selectGroup.visibility == View.VISIBLE) {
          adapter.toggleSelection(i)
          selectStateSubject.subject.onNext(if (adapter.selectedIds.isEmpty()) 0 else 1)
        } else {
          // The item id is logged as book_id with the user id, then the reader starts with that id
          // and -1.
          val id = adapter.getItemId(i).toString()
          val map = java.util.HashMap<String, String>()
          map["book_id"] = "" + id
          Analytics.logEvent("recents_book", AppEnvironment.userId(), map)
          ReaderActivity.launcher
            .start(
              requireContext(),
              baseQuickAdapter.getItemId(i).toInt(),
              -1
            )
        }
      }
    })
    recyclerView.addOnItemTouchListener(object : OnItemLongClickListener() {
      override fun onSimpleItemLongClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
      ) {
        val data: MutableList<*> = baseQuickAdapter.data
        // Ignores positions past the current data, e.g. a long press at index 5 when the list
        // holds 5 items.
        if (data.size <= i) {
          return
        }
        val info = ReadLogBookInfoDialog(requireContext())
        info.showBookInfo(
          data[i] as BookAndExtension,
          null
        )
      }
    })
    adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
      override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
      ) {
        // Deletes this book's read-log entry: DeleteReadLogTask runs on the io scheduler and
        // DeleteReadLogResultConsumer runs once it completes; this subscription is not added to
        // the view model's disposables.
        val item = adapter.getItem(position) as BookAndExtension
        val bookId = item.book.id
        Completable.fromAction(DeleteReadLogTask(viewModel, bookId))
          .doOnComplete(DeleteReadLogResultConsumer(viewModel, bookId))
          .subscribeOn(Schedulers.io())
          .subscribe()
        // Rebinds only this row, passing the position as payload, without waiting for the
        // deletion.
        adapter.notifyItemChanged(position, position)
      }
    })
  }

  /**
   * Applies a language change by setting the adapter's traditional flag to lang and redrawing all
   * rows; a null adapter leaves nothing to do.
   */
  private class AdapterLangObserver(
    val lang: Boolean,
    private val adapter: ReadLogAdapter?
  ) :
    Observer<LangEvent1> {
    override fun onChanged(t: LangEvent1) {
      if (this.lang) {
        if (this.adapter == null) {
          return
        }
        adapter?.setTraditional(true)
        adapter?.notifyDataSetChanged()
      } else {
        if (this.adapter == null) {
          return
        }
        adapter?.setTraditional(false)
        adapter?.notifyDataSetChanged()
      }
    }
  }

  /**
   * Toggles select-all. When checked, it unchecks, clears the selection, emits state 0 and reports
   * code 1. When unchecked, it checks, selects every row, emits state 1 and reports code 2.
   */
  override fun setupListeners() {
    if (selectAll.isChecked()) {
      selectAll.setChecked(false)
      adapter.clearSelection()
      selectStateSubject.subject.onNext(0)
      SelectionReporter.report(
        requireContext(),
        1
      )
    } else {
      selectAll.setChecked(true)
      adapter.selectAll()
      selectStateSubject.subject.onNext(1)
      SelectionReporter.report(
        requireContext(),
        2
      )
    }
  }

  override fun onViewDestroyed() {
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Built fresh on each attach from the app environment's repositories; init runs before the
    // bookshelf subscription.
    viewModel = ReadLogViewModel(AppEnvironment.bookRepository(), AppEnvironment.readLogRepository())
    viewModel.init()
    val readlog =
      ReadLogListConsumer(viewModel = viewModel)
    // Feeds the bookshelf into the view model through ReadLogListConsumer; the disposable is kept
    // by the view model so onDetach can dispose it.
    val subscribe = viewModel.bookRepository.getBookshelf().subscribe(
      readlog,
      ReadLogViewModelRequestBookshelfSubscribe2
    )
    viewModel.addDisposable(subscribe)
    // Mode 0 is Context.MODE_PRIVATE; the "app_lang" file is opened here on every attach.
    preferences = context.getSharedPreferences("app_lang", 0)
  }

  // Handler 0 shows the read-log list, handler 1 refreshes the ids already on the bookshelf.
  class ListHandler<T>(private val handler: Int, private val readLogFragment: ReadLogFragment) :
    Consumer<T> {
    /**
     * The cast only checks that the value is a List or null, since element types are erased; any
     * handler other than 0 or 1 throws.
     */
    override fun accept(list: T) {
      when (handler) {
        0 -> {
          readLogFragment.showBooks(list as List<BookAndExtension>?)
        }
        1 -> {
          readLogFragment.updateAdapterBooks(list as List<BookAndExtension>?)
        }
        else -> throw NullPointerException()
      }
    }
  }

  private fun showBooks(bookItems: List<BookAndExtension>?) {
    // Hands the list to AbsSelectFragment.updateData; null is passed through unchanged.
    updateData(bookItems)
  }

  /**
   * Maps status codes to the empty view: 1 is error, 2 is empty, 3 is loading, and any other code
   * leaves the view unchanged. Each label passes through b.g2.
   */
  override fun setPageState(i: Int) {
    if (Integer.valueOf(i) == null) {
      throw NullPointerException("status \u4e0d\u80fd\u4e3a\u7a7a")
    }
    val string = getString(R.string.view_list_error_data)
    val string2 = getString(R.string.view_list_log_shelf_data)
    val string3 = getString(R.string.state_loading)
    if (i != 1) {
      if (i != 2) {
        if (i == 3) {
          emptyView.updateStatus(
            EmptyViewBookShelf.Status.LOADING,
            0,
            b.g2(string3)
          )
        }
      } else {
        emptyView.updateStatus(
          EmptyViewBookShelf.Status.EMPTY,
          R.drawable.img_shelf_empty,
          b.g2(string2)
        )
        val context = requireContext()
        // An empty log also sends a local broadcast with action elritix.intent.action.USER_SHELF,
        // limited to this app's package.
        val LOCAL_INTENT_CACHE = Intent("elritix.intent.action.USER_SHELF")
        LOCAL_INTENT_CACHE.setPackage(context.packageName)
        LocalBroadcastManager.getInstance(context).sendBroadcast(LOCAL_INTENT_CACHE)
      }
    } else {
      emptyView.updateStatus(
        EmptyViewBookShelf.Status.ERROR,
        R.drawable.ic_error_common,
        b.g2(string)
      )
    }
  }

  /**
   * Rebuilds the adapter's set of ids already on the bookshelf, e.g. books 3, 7, 7 give {3, 7}; a
   * null list changes nothing.
   */
  private fun updateAdapterBooks(bookItems: List<BookAndExtension>?) {
    if (bookItems != null) {
      val arraySet = ArraySet<Int>()
      for (bookItem in bookItems) {
        arraySet.add(bookItem.book.id)
      }
      val readLogAdapter = adapter as ReadLogAdapter
      if (readLogAdapter.getAddedIds() != null) {
        // Empties the previous set before the new one replaces it.
        readLogAdapter.getAddedIds()?.clear()
      }
      readLogAdapter.setAddedIds(arraySet)
      adapter.notifyDataSetChanged()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    // Disposes the subscriptions the view model collected, such as the bookshelf feed and bulk
    // deletions.
    viewModel.disposables.dispose()
  }

  override fun loadData() {
    // Read-log updates are observed on the main thread and shown through ListHandler 0; every
    // subscription made here goes into subscription.
    subscription.add(viewModel.mReadLogLogSubject.hide().observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        ListHandler<MutableList<BookAndExtension>>(0, this),
        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
      ))

    // With nothing selected, the delete button shows a no-selection message. Otherwise it starts
    // one io deletion per selected id, leaves selection mode, resets the select-all styling and
    // posts LangEvent5.
    subscription.add(deleteView.clicks().subscribe(Consumer<Unit> {
      val selectedIds = adapter.selectedIds
      if (selectedIds == null || selectedIds.isEmpty()) {
        val strNoData: String = getString(R.string.shelf_comm_data_no_select_count)
        val name =
          if (LanguageConfig.currentLanguage == "zh-cn") b.k2(strNoData) else b.l2(strNoData)
        b.B1(requireContext(), name)
      } else {
        // Each deletion runs on its own, and the UI below is reset before any of them finishes.
        for (bookId in adapter.selectedIds!!) {
          val subscribe = Completable.fromAction(DeleteReadLogsTask(viewModel, bookId))
            .subscribeOn(Schedulers.io())
            .subscribe()
          viewModel.addDisposable(subscribe)
        }
        adapter.clearSelection()
        if (parentFragment is BookShelfFragment) {
          (parentFragment as BookShelfFragment).showNormalMode()
        }
        updateSelectAllState(0)
        LiveEventBus.get(LangEvent5::class.java).post(LangEvent5("LangEvent5"))
      }
    }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
    // State changes from taps or select-all restyle the controls.
    subscription.add(
      selectStateSubject.observe().subscribe(
        Consumer<Int> {
          updateSelectAllState(it)
        }, Functions.ON_ERROR_MISSING,
        Functions.EMPTY_ACTION,
        Functions.emptyConsumer()
      )
    )
    // Bookshelf updates mark which logged books are already shelved, through ListHandler 1.
    subscription.add(viewModel.mBookshelfSubject.hide().observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        ListHandler<MutableList<BookAndExtension>>(1, this),
        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()
      ))
  }

  override fun onResume() {
    super.onResume()
    // onResume runs on every return to the fragment, so this flag prevents repeated registrations.
    if (langObserverAdded) return
    langObserverAdded = true
    // The observer is tied to this fragment's lifecycle; the language flag is read when the event
    // comes.
    LiveEventBus.get(LangEvent1::class.java).observe(this, Observer<LangEvent1> {
      // Wraps the current adapter for each event; the cast expects the ReadLogAdapter made by
      // createAdapter.
      AdapterLangObserver(getPreferences().getBoolean("lang", false), adapter as ReadLogAdapter).onChanged(it)
    })
  }

  /**
   * 0 gives the grey, unselected look; any other value gives the red one, e.g. 1 after a row is
   * selected.
   */
  private fun updateSelectAllState(i: Int) {
    if (i == 0) {
      deleteActImg.setBackgroundResource(R.drawable.select_all_img)
      selectAll.setTextColor(Color.parseColor("#CCCCCC"))
    } else {
      deleteActImg.setBackgroundResource(R.drawable.select_all_img_red)
      selectAll.setTextColor(Color.parseColor("#FB555C"))
    }
  }
}
