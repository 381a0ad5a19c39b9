/*
 * Shows a book's chapter catalog and lets the user download a free chapter range. `onAttach` reads
 * `bookId` from the arguments, and the view-model factories then use it. `onViewCreated`
 * subscribes to the view model's chapter list, book info, download info and unlock streams. Each
 * stream feeds the adapter, the status layout or a field. Swipe, retry, lazy load and an OK
 * activity result all call `refresh()`. `startDownload` reads the `downloadRange` and `bookDetail`
 * fields those streams fill. It checks the network and the range, queues the range, then starts a
 * chapter download.
 */
package com.briveto.app.ui.bookdetail.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import binding.BookIndexListFragBinding
import app.db.tasks.DownloadViewModel
import app.db.tasks.ViewModelFactory
import app.model.Book
import app.model.FreeChapterDownload
import app.core2.AppGlobals
import app.ui.exchange.ExchangeDialog
import app.ui.status.StatusLayoutObserver
import tasks.TaskUtils
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.briveto.app.ui.rewards.exchange.ExchangeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import util.ToastUtils
import androidx.fragment.app.u0_2

class BookIndexFragment : BaseFragment<BookIndexListFragBinding>(), ScreenAutoTracker {

    /**
     * Both view-model factories call `toInt()` on this value, so it must hold an integer string
     * when they are first accessed.
     */
    var bookId = "0"

    var bookDetail: Book? = null

    private var statusPresenter: StatusLayoutObserver? = null

    private val adapter by lazy { BookIndexAdapter() }

    /**
     * The factory lambda runs on first access, here in `onViewCreated`. By then `onAttach` has
     * replaced the default `bookId`.
     */
    private val viewModel by viewModels<BookIndexViewModel>({ this }, factoryProducer = { BookIndexViewModel.Factory(bookId.toInt()) })

    val exchangeViewModel by viewModels<ExchangeViewModel>({ this }, factoryProducer = { app.reader.ViewModelFactory(19) })

    var dialogFragment: ExchangeDialog? = null

    val loadingDialog = lazy(BookIndexFragmentSupplier(this, 3) as () -> ui.dialog.LoadingDialog)

    /**
     * Stays null until `downloadInfo` emits. `startDownload` returns without doing anything while
     * it is null.
     */
    var downloadRange: FreeChapterDownload? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BookIndexListFragBinding {
        return BookIndexListFragBinding.bind(inflater.inflate(R.layout.book_index_list_frag, container, false))
    }

    // downloadViewModel used when start a range download task
    val downloadViewModel by viewModels<DownloadViewModel>({ this }, factoryProducer = { ViewModelFactory(bookId.toInt(), 0) })

    private val headerLayout by lazy {
        val headView = LayoutInflater.from(requireContext()).inflate(R.layout.book_index_list_header, null)
        headView
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            // A missing `book_id` key leaves the default "0".
            bookId = bundle.getString("book_id") ?: "0"
        }

        // This first access creates `downloadViewModel` after `bookId` is set. The emitted 1 is
        // the same value each download progress update sends again.
        downloadViewModel.inputSubject.onNext(1)
    }

    override fun onResume() {
        super.onResume()
        // Only a dialog that is showing gets the refreshed coin count. With no current user the
        // count is 0.
        dialogFragment?.apply {
            if (isVisible) {
                //set coin count
                updateCoinCount(AppGlobals.currentUser()?.coin ?: 0)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.indexListRefresh.setScollUpChild(binding!!.indexList)

        binding!!.indexList.adapter = adapter

        // status layout
        statusPresenter = StatusLayoutObserver(binding!!.indexListStatus).also {
            it.bindLifecycle(viewLifecycleOwner)

            // Registers the empty state with an image, plus a retry error whose action reloads
            // through `refresh()`.
            it.showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            it.showRetryError(getString(R.string.something_went_wrong)) {
                viewModel.refresh()
            }
        }

        // load more
        binding!!.indexLoadMore.setOnClickListener {
            viewModel.loadMore()
        }

        // Each swipe gesture only calls `refresh()`. The spinner stops when the next chapter list
        // arrives.
        addDisposables(
            binding!!.indexListRefresh.refreshes()
                .doOnNext { viewModel.refresh() }
                .subscribe()
        )

        binding!!.indexDownload.setOnClickListener {
            BookIndexFragmentHandler(this, 6).invoke(downloadRange)
        }

        // open the reader at the clicked chapter (a row's id is its chapter's)
        binding!!.indexList.setOnItemClickListener { _, _, _, chapterId ->
            ReaderActivity.start(requireContext(), bookId.toInt(), chapterId.toInt())
        }

        // chapter list
        addDisposables(
            viewModel.chapterList.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The spinner is cleared on every list emission. This also covers lists that
                    // come from retry, load-more or lazy load, not only from a swipe.
                    binding!!.indexListRefresh.isRefreshing = false
                }
                .doOnNext {
                    // The adapter gets the new list before the scroll step, so
                    // `findLatestReadIndex` searches the rows now shown. An empty list switches to
                    // the empty state.
                    adapter.updateList(it)
                    if (it.isEmpty()) statusPresenter?.showEmpty() else statusPresenter?.showContent()
                }
                .subscribe {
                    // With a top offset of 0, the row at the index `findLatestReadIndex(it)`
                    // returns is scrolled to the top of the list.
                    binding!!.indexList
                        .smoothScrollToPositionFromTop(adapter.findLatestReadIndex(it), 0)
                }
        )

        // book detail
        addDisposables(
            viewModel.bookInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Kept so that `startDownload` can pass the book name as the download source.
                    bookDetail = it
                }
                .subscribe()
        )

        //get freeChapterBatchInfo
        addDisposables(
            viewModel.downloadInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    downloadRange = it
                }
                .doOnNext {
                    // Revealed only after a range has arrived, so a click from here finds
                    // `downloadRange` set.
                    binding!!.indexDownload.visibility = View.VISIBLE
                }
                .subscribe()
        )

        // update chapter info
        addDisposables(
            viewModel.updateSignal.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Replaces the whole unlocked-id set rather than merging into it, then redraws
                    // every row.
                    adapter.unlockedIds.run { clear(); addAll(it) }
                    adapter.notifyDataSetChanged()
                }
                .subscribe()
        )

        // The first load waits for the lazy-load action instead of starting in `onViewCreated`.
        setLazyLoadAction {
            viewModel.refresh()
        }

        //update user coin info
        disposables.add(
            exchangeViewModel.consumeSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A coin consumption closes the exchange dialog only if it is showing.
                    // `dismissAllowingStateLoss` avoids a failure when state has already been
                    // saved.
                    dialogFragment?.apply {
                        if (isVisible) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
                .doOnNext(BookIndexFragmentHandler(this, 11)::invoke)
                .subscribe()
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the catalog only for request code 666 with an OK result. Other results change
        // nothing.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    override fun getScreenUrl(): String? = "catalog"

    override fun getTrackProperties(): JSONObject? = u0_2.w("\$title", "catalog")

    fun startDownload() {
        // A null `activeNetworkInfo` counts as offline, the same as a network that is not
        // connected.
        fun checkNetWork(): Boolean {
            val connectivityManager: ConnectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

            return (networkInfo != null && networkInfo.isConnected)
        }

        if (checkNetWork()) {
            val network = downloadRange ?: return
            // The download offered (begin_chapter_id 0) begins at the first chapter and ends at chapterId.
            val lastIndex = network.chapterId
            val firstIndex = 0

            // no new chapters to queue means a task for this range already exists
            val isRangeDownloaded = downloadViewModel.isRangeDownloaded(network.chapterNum, lastIndex)
            // Warns the user and stops, so the same range is not queued twice.
            if (isRangeDownloaded) {
                ToastUtils.show(requireContext(), getString(R.string.download_have_task))
                return
            }

            // The book's row in the downloads, as the detail page's download makes it.
            downloadViewModel.enqueueDownloadTypeSafe(network.chapterNum, lastIndex)
            ToastUtils.show(requireContext(), getString(R.string.reader_download_start))
            val bid = bookId.toInt()
            // Falls back to an empty source name if book info has not arrived.
            val source = bookDetail?.name ?: ""

            // For example, a range with `chapterId` 120 becomes `downloadChapters(bid, 120, 0, 0,
            // name)`. The end index is passed before the start index.
            val pair = TaskUtils.toLiveData(TaskUtils.downloadChapters(bid, lastIndex, firstIndex, 0, source))

            pair.observe(viewLifecycleOwner, Observer {
                // Every emission of the download LiveData pushes 1, the same value `onAttach`
                // sends. The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed.
                downloadViewModel.inputSubject.onNext(1)
            })

        } else {
            // Only a toast is shown while offline. Nothing is queued and no download starts.
            ToastUtils.show(context, getString(R.string.no_network))
        }
    }

}
