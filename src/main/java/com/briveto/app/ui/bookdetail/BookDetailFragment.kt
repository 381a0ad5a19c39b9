/*
 * Shows one book's detail page: a four-column list built by DetailController, a bottom card with
 * read, add-to-library and download buttons, and a status layout for the empty and error screens.
 * onAttach reads the book id from the arguments. onViewCreated then wires the toolbar, the
 * controller's listeners, the list and the status helper, and subscribes to the view models'
 * streams on the main thread. Each stream feeds either a numbered BookDetailCallback or a private
 * method such as setupBook, and every subscription lands in compositeDisposable. Results from
 * screens opened here reload only the affected parts, keyed by request code.
 */
package com.briveto.app.ui.bookdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.u_2
import androidx.fragment.app.u0_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.bookset.BookSetEndRecommendList
import app.util.CallbackDispatcher
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.elritix.data.FunctionWrapper
import com.obvevel.app.R
/* d_2 and s_2 kind 15 exist nowhere: the exchange view model's factory is app.reader.ViewModelFactory(19)
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.d_2
*/
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.rewards.exchange.ExchangeViewModel
import app.reader.ViewModelFactory
import com.xm.analytics.Analytics
import app.comment.Comment
import app.binding.BookDetailPage
import app.download.MultiTypeItemDecoration
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadState
import app.state.LoadingState2
import app.state.SuccessState
import app.event.Callbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.dialog.LoadingDialog
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.FreeChapterDownload
/* waits on SameAuthorBooks
import model.SameAuthorBooks
*/
import org.json.JSONObject
import app.ui.exchange.ExchangeDialog
import app.ui.status.StatusLayoutObserver
import app.db.tasks.DownloadViewModel
import util.ToastUtils
import tasks.TaskUtils as ChapterDownloadWork
import com.briveto.app.ui.comment.registerAction
import app.core2.AppGlobals as UserManager
import app.wrapper.TaggedWrapper
import java.util.concurrent.TimeUnit

/**
 * Callbacks supplies onSelected and onQueried, both of which act on the gift-success views;
 * ScreenAutoTracker supplies getScreenUrl and getTrackProperties.
 */
class BookDetailFragment : BaseFragment<BookDetailPage>(), Callbacks,
    ScreenAutoTracker {
    /**
     * BaseFragment calls this; passing false keeps the binding's root from being attached to the
     * group here.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): BookDetailPage {
        return BookDetailPage.inflate(inflater, group, false)
    }

    /**
     * Null until the view model's book stream first reaches setupBook; downloadBook falls back to
     * an empty name while it is null.
     */
    var book: Book? = null
    /**
     * Assigned in onViewCreated before any stream subscription, so setupBook and setupBookState
     * can always reach it.
     */
    lateinit var mStateHelper: StatusLayoutObserver
    /**
     * Assigned in onViewCreated; the book, comment, recommend and state handlers all write through
     * it.
     */
    lateinit var controller: DetailController
    /**
     * Mirrors the last value passed to showBookFav.
     */
    var inLibrary = false
    /**
     * While this is null, downloadBook does nothing beyond its network check.
     */
    var downloadRange: FreeChapterDownload? = null
    /**
     * When set and visible, onResume refreshes its coin count.
     */
    var rewardDialog: ExchangeDialog? = null
    var loadingHelper: TaggedWrapper? = null

    /**
     * Read from the int argument "bookId", or 0 when absent. A nonzero value selects the registry
     * lookup in onViewCreated and turns off setupBook's fallback top book.
     */
    private val bookIdNumber by lazy {
        arguments?.getInt("bookId") ?: 0
    }

    /**
     * Replaced in onAttach by the "book_id" argument. downloadBook parses it with toInt, which
     * throws NumberFormatException on a non-numeric id, whereas onResume and goToReader fall back
     * to 0.
     */
    var bookId = "0"

    val emptyString: String = ""

    /** The fragment's subscriptions, which BaseFragment disposes with the view. */
    val compositeDisposable get() = disposables

    /**
     * The same list instance is refilled by showComments and handed to the controller, and
     * showRewardNativeOrWeb searches it by comment id.
     */
    val comments by lazy { mutableListOf<Comment>() }
    /**
     * When not blank, this key selects the registry entry for the top books and takes precedence
     * over bookIdNumber.
     */
    private val cacheKey by lazy { arguments?.getString("cacheKey") ?: "" }
    private val refererPage by lazy { arguments?.getString("refererPage") ?: "" }
    /**
     * Attached in onResume and detached in onPause, so impressions are counted only while the page
     * is in the foreground.
     */
    private val visibilityTracker by lazy { EpoxyVisibilityTracker() }

    /**
     * Each view model here is built on first read by the BookDetailTask initializer of the given
     * kind.
     */
    val detailViewModel: BookDetailViewModel2 by lazy(BookDetailTask(this, 5))
    val commentViewModel: BookScoreViewModel by lazy(BookDetailTask(this, 6))
    val bookDataViewModel: LoadingDialog by lazy(BookDetailTask(this, 7))
    val headerViewModel: BookDetailViewModel by lazy(BookDetailTask(this, 8))
    val stateFlowHelper: Any by lazy(BookDetailTask(this, 9))

    /**
     * Holds the Lazy itself rather than a delegate, so the subscription in onViewCreated reads it
     * through .value, which creates the view model there.
     */
    val exchangeViewModel = viewModels<ExchangeViewModel>(factoryProducer = { ViewModelFactory(19) })

    /**
     * The factory producer is BookDetailTask kind 1, cast to the type that viewModels expects.
     */
    private val favViewModel by viewModels<DownloadViewModel>(factoryProducer = BookDetailTask(this, 1) as () -> ViewModelProvider.Factory)
    /** The download view model as BookDetailCallback 20 reads it. */
    val downloadViewModelDelegate: Lazy<DownloadViewModel> get() = lazyOf(favViewModel)

    /**
     * A missing or disconnected active network shows no_network and stops. For example, with
     * chapterNum 10 and chapterId 57, the enqueue call receives (10, 57) and the chapter download
     * receives end 57 and start 0.
     */
    fun downloadBook() {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isConnected) {
            ToastUtils.show(getContext(), getString(R.string.no_network))
            return
        }
        val download = downloadRange
        if (download != null) {
            // The download offered (BookDetailViewModel2.loadBookStatus) begins at the first chapter and ends at
            // chapterId, chapterNum chapters long.
            val start = 0
            val end = download.chapterId
            // A result of 0 shows download_have_task, and no chapter download is started.
            val result = favViewModel.enqueueDownloadTypeSafe(download.chapterNum, end)
            if (result == 0) {
                ToastUtils.show(requireContext(), getString(R.string.download_have_task))
                return
            }
            ToastUtils.show(requireContext(), getString(R.string.reader_download_start))
            // The LiveData is observed with viewLifecycleOwner, so BookDetailCallback kind 18
            // stops receiving progress once the view is destroyed.
            ChapterDownloadWork.toLiveData(
                ChapterDownloadWork.downloadChapters(
                    bookId.toInt(),
                    end,
                    start,
                    0,
                    book?.name ?: ""
                )
            ).observe(viewLifecycleOwner, Observer(BookDetailCallback(this, 18)))
        }
    }


    /** The copyright row's report (BookDetailClickListener2 kind 6): the reason chosen in the report dialog is sent. */
    fun report(reason: String) = detailViewModel.report(reason)

    /**
     * This is the same "details" string used as $title in getTrackProperties and as source_page in
     * goToReader.
     */
    override fun getScreenUrl(): String {
        return "details"
    }

    override fun getTrackProperties(): JSONObject {
        return u0_2.w("\$title", "details")
    }

    /**
     * After handing the progress and the gift-success views to u_2.C, this asks the view model to
     * reload the gift data.
     */
    override fun onSelected(progress: Int) {
        u_2.C(binding!!.giftSuccessFrame, binding!!.giftSuccessImage, progress, this)
        detailViewModel.refreshGifts()
    }

    /**
     * Any result other than RESULT_OK is ignored. 665 reloads the book, 777 reloads the gifts, 776
     * reloads the comments only when "refresh_comment" is true, and 666 reloads both the book and
     * the recommendations.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 665) {
            if (resultCode == Activity.RESULT_OK) {
                detailViewModel.loadBook(bookId)
            }
        } else if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                detailViewModel.refreshGifts()
            }
        } else if (requestCode == 776) {
            if (resultCode == Activity.RESULT_OK) {
                val refresh = data?.getBooleanExtra("refresh_comment", false) ?: false
                if (refresh) {
                    detailViewModel.refreshComments()
                }
            }
        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            detailViewModel.loadBook(bookId)
            detailViewModel.refreshRecommend()
        }
    }

    /**
     * bookId is set here, before any view model load runs. The emission of 1 also makes the
     * download view model's delegate create it at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { bundle ->
            bookId = bundle.getString("book_id") ?: "0"
        }
        favViewModel.inputSubject.onNext(1)
    }

    override fun onPause() {
        super.onPause()
        // binding!! throws if the view is already gone; detaching here pairs with the attach in
        // onResume.
        visibilityTracker.detach(binding!!.bookDetailList)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding!!.bookDetailList)
        // The score is requested on every resume, with 0 sent for a non-numeric id, so it reflects
        // changes made on other screens.
        commentViewModel.requestScore(bookId.toIntOrNull() ?: 0)

        val dialog = rewardDialog
        if (dialog != null && dialog.isVisible) {
            // A signed-out user, where currentUser is null, is shown as 0 coins.
            val user = UserManager.currentUser()
            dialog.updateCoinCount(user?.coin ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything up to the return runs only with a binding; without one, the method ends in
        // the NullPointerException below.
        binding?.let { vb ->
            vb.toolbar.setNavigationOnClickListener(
                BookDetailClickListener(
                    this,
                    1
                )
            )
            vb.toolbar.inflateMenu(R.menu.book_detail_menu)
            vb.toolbar.setOnMenuItemClickListener(
                BookDetailMenuClickListener(this, 0)
            )

            // The numbers passed to the handler classes select which action each one performs for
            // this fragment.
            val dsController = DetailController().apply {
                setBookCommentMoreClick(CommentActionsHandler(this@BookDetailFragment, 0))
                setOnEpoxyItemClickedListener(BookDetailClickListener2(this@BookDetailFragment, 0))
                setOnBookItemVisibleChangeListener(
                    BookDetailAction(
                        this@BookDetailFragment,
                        1
                    )
                )
                setOnBookItemFullVisibleChangeListener(
                    CommentActionsHandler(
                        this@BookDetailFragment,
                        1
                    )
                )
                setOnBookCommentItemVisibleChangeListener(
                    BookDetailCallback(
                        this@BookDetailFragment,
                        24
                    )
                )
                setBookCommentReplyClick(
                    BookDetailAction(
                        this@BookDetailFragment,
                        0
                    )
                )
                setBookCommentDetailClick(
                    BookDetailCallback(
                        this@BookDetailFragment,
                        1
                    )
                )


                // Top book pager info handed over by the opening screen, keyed by cache key or numeric id
                if (cacheKey.isNotBlank()) {
                    // If the registry entry is missing or its reference has been cleared, no top
                    // books are set here. setupBook will not add them either, because its fallback
                    // runs only when both keys are absent.
                    ListenerRegistry.listeners[cacheKey]?.get()?.let {
                        setTopBooks(it)
                    }
                } else if (bookIdNumber != 0) {
                    ListenerRegistry.listeners[bookIdNumber.toString()]?.get()?.let {
                        setTopBooks(it)
                    }
                }
            }

            controller = dsController
            // An item counts as partially seen once 75 percent of it is visible.
            visibilityTracker.partialImpressionThresholdPercentage = 75

            // Keeps up to 20 off-screen item views, so they are not rebound when they scroll back.
            vb.bookDetailList.setItemViewCacheSize(20)

            // A four-span grid in which the controller's spanSizeLookup decides how many spans
            // each model takes.
            val gm = GridLayoutManager(requireContext(), 4)

            gm.spanSizeLookup = dsController.spanSizeLookup

            vb.bookDetailList.setLayoutManager(gm)
            vb.bookDetailList.adapter = dsController.adapter
            vb.bookDetailList.addItemDecoration(
                MultiTypeItemDecoration(
                    1
                )
            )
            vb.bookDetailList.addOnScrollListener(ToolbarTitleScrollListener(this, gm))
            vb.bookDetailAdd.isEnabled = true

            // Sets up the empty screen's image and text, and an error screen whose retry runs
            // BookDetailClickListener kind 0; it is tied to the view lifecycle.
            val stateHelper = StatusLayoutObserver(vb.bookDetailListStatus).apply {
                val illustrateText = getString(R.string.there_is_nothing)
                showEmptyWithImage(R.drawable.img_list_empty_state, illustrateText)
                val operationText = getString(R.string.something_went_wrong)
                showErrorWithRetry(
                    operationText,
                    BookDetailClickListener(this@BookDetailFragment, 0)
                )
                bindLifecycle(viewLifecycleOwner)
            }

            this.mStateHelper = stateHelper
            // Clicks on the three bottom-card buttons arrive as observables, and each is handled
            // by its numbered BookDetailCallback.
            compositeDisposable.add(
                app.support.SourceObservable(vb.bookDetailRead).subscribe(FunctionWrapper(BookDetailCallback(this, 0), 15))
            )
            compositeDisposable.add(
                app.support.SourceObservable(vb.bookDetailAdd).subscribe(FunctionWrapper(BookDetailCallback(this, 11), 26))
            )
            compositeDisposable.add(
                app.support.SourceObservable(vb.bookDetailDownload).subscribe(FunctionWrapper(BookDetailCallback(this, 17), 29))
            )

            // Every stream below is exposed through hide() and observed on the main thread, so its
            // handler can touch views directly.
            compositeDisposable.add(
                headerViewModel.loadingSubject.hide().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionWrapper(BookDetailCallback(this, 2), 18))
            )
            compositeDisposable.add(
                detailViewModel.messageEvent.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 13), 28))
                    .subscribe()
            )

            // CallbackDispatcher hands on an untyped value, so each lambda casts it to the
            // stream's element type.
            compositeDisposable.add(
                detailViewModel.book.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackDispatcher({ setupBook(it as Book) }, 4)
                )
            )

            compositeDisposable.add(
                detailViewModel.comments.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackDispatcher({ showComments(it as List<Comment>) }, 5)
                )
            )

            compositeDisposable.add(
                detailViewModel.recommend.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackDispatcher({ showRecommend(it as BookSetEndRecommendList) }, 6)
                )
            )

            compositeDisposable.add(
                detailViewModel.bookFav.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackDispatcher({ showBookFav(it as Boolean) }, 7)
                )
            )

            compositeDisposable.add(
                detailViewModel.bookState.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackDispatcher({ setupBookState(it as ComponentResource<*>) }, 8)
                )
            )

            /* waits on SameAuthorBooks
            compositeDisposable.add(
                detailViewModel.otherBooks.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    CallbackDispatcher(::showOtherBooks, 9)
                )
            )
            */

            compositeDisposable.add(
                headerViewModel.resultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionWrapper(BookDetailCallback(this, 3), 12))
            )

            compositeDisposable.add(
                headerViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FunctionWrapper(BookDetailCallback(this, 4), 13))
            )

            compositeDisposable.add(
                detailViewModel.addLibraryResult.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 5), 14))
                    .subscribe()
            )

            // debounce lets an event through only after the stream has been quiet for the given
            // time, so a burst of scroll events delivers just the last one.
            compositeDisposable.add(
                detailViewModel.scrollEvent.hide().debounce(
                    1000L,
                    TimeUnit.MICROSECONDS
                ).observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 6), 16))
                    .subscribe()
            )

            compositeDisposable.add(
                detailViewModel.giftResult.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 7), 17))
                    .subscribe()
            )

            compositeDisposable.add(
                detailViewModel.chapterInfo.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 8), 19))
                    .subscribe()
            )

            compositeDisposable.add(
                detailViewModel.rewardResult.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 9), 20))
                    .subscribe()
            )

            compositeDisposable.add(
                detailViewModel.downloadInfo.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 10), 21))
                    .subscribe()
            )

            // This uses BookDetailCallback kind 3, the same kind as the header result stream
            // above.
            compositeDisposable.add(
                detailViewModel.reportEvent.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 3), 22))
                    .subscribe()
            )

            // score() is subscribed as returned, without hide().
            compositeDisposable.add(
                commentViewModel.score().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 12), 23))
                    .subscribe()
            )

            compositeDisposable.add(
                commentViewModel.scoreUpdates.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 14), 24))
                    .subscribe()
            )

            compositeDisposable.add(
                detailViewModel.bookResultSubject.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 15), 25))
                    .subscribe()
            )

            // Registers BookDetailTask kind 0 as the comment action for this fragment.
            registerAction(BookDetailTask(this, 0))

            compositeDisposable.add(
                exchangeViewModel.value.consumeSubject.hide().observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FunctionWrapper(BookDetailCallback(this, 16), 27))
                    .subscribe()
            )


            // The normal exit; the throw below is reached only when binding is null.
            return
        }

        throw NullPointerException()

    }

    /**
     * Passes the queried url and the gift-success views to u_2.D; without a binding it throws
     * NullPointerException.
     */
    override fun onQueried(url: String) {
        binding?.let { vb ->
            u_2.D(vb.giftSuccessFrame, vb.giftSuccessImage, url, this)
            return
        }

        throw NullPointerException()
    }

    /**
     * The analytics event is logged on every emission, including reloads after 665 or 666, and
     * always with false as the last argument.
     */
    private fun setupBook(book: Book) {
        Analytics.logBookDetail(refererPage, bookId, book.sectionId.toString(), false)
        this.book = book

        // Without a registry key, the pager falls back to this book alone: its vertical cover, or
        // an empty string when it has none, plus its id, score and total page views.
        if (bookIdNumber == 0 && cacheKey.isBlank()) {
            this.controller.setTopBooks(
                BookDetailViewPagerInfo(
                    this.bookId,
                    topBooks = listOf(
                        BookDetailTopBook(
                            book.cover?.vert ?: "",
                            book.id,
                            book.score,
                            book.totalPv
                        )
                    )
                )
            )
        }
        // The content is shown before the controller receives the book, replacing any empty or
        // error screen.
        mStateHelper.showContent()
        this.controller.setBook(book)
    }

    /**
     * A loading state with book data already present shows the controller's inline loading and
     * hides the bottom card. A loading state with no data changes nothing. Success hides the
     * loading and shows the card. An error replaces the page with the error screen only when no
     * book data is shown yet. Any other state is ignored.
     */
    private fun setupBookState(resource: ComponentResource<*>) {
        val loadState: LoadState = resource.state
        if (loadState == LoadingState2) {
            if (this.controller.hasBookData()) {
                this.controller.showLoading(true)
                binding!!.bottomCard.visibility = View.GONE
                return
            }
            return
        } else if (loadState == SuccessState) {
            this.controller.showLoading(false)
            binding!!.bottomCard.visibility = View.VISIBLE
            return
        } else if (loadState is ErrorState) {
            if (!this.controller.hasBookData()) {
                this.mStateHelper.showError()
                return
            }
        }
    }

    /**
     * The icon and inLibrary always change together, so the add button's handler can read
     * inLibrary to know the current state.
     */
    private fun showBookFav(added: Boolean) {
        if (added) {
            binding!!.bookDetailAdd.setImageResource(R.drawable.ic_book_detail_in_library)
            inLibrary = true
            return
        }
        binding!!.bookDetailAdd.setImageResource(R.drawable.ic_book_detail_add_to_library)
        inLibrary = false
    }

    private fun showComments(list: List<Comment>) {
        // The list is refilled in place rather than replaced, so the instance the controller holds
        // and the one searched by showRewardNativeOrWeb stay the same.
        this.comments.clear()
        this.comments.addAll(list)
        this.controller.setComments(this.comments)
    }

    /* waits on SameAuthorBooks
    private fun showOtherBooks(sameAuthorBooks: SameAuthorBooks) {
    }

    */

    /**
     * The score row's "write a comment" (BookDetailClickListener2 kind 3, once signed in): the comment dialog with
     * its star score. A posted comment reloads the user's score and the comments shown here.
     */
    fun goToReader() {
        // An id that is not a number is sent as 0; the callback wraps this fragment so that a
        // posted comment can reach it.
        val dialog = CommentDialogFragment()
        dialog.arguments = Bundle().apply {
            putInt("book_id", bookId.toIntOrNull() ?: 0)
            putString("source_page", "details")
        }
        dialog.callback = app.adapter.DatabaseHolder(this)
        dialog.show(childFragmentManager, "CommentDialogFragment")
    }

    /** A comment row's like (BookDetailClickListener2 kind 2, once signed in): the view model sends it, debounced. */
    fun showRewardNativeOrWeb(index: Int, commentId: Int) {
        // first throws NoSuchElementException when no shown comment has this id; the index is sent
        // alongside the comment it belongs to.
        detailViewModel.likeActionSubject.onNext(Pair(index, comments.first { it.commentId == commentId }))
    }

    private fun showRecommend(bookSetEndRecommendList: BookSetEndRecommendList) {
        this.controller.setRecommend(bookSetEndRecommendList)
    }

    /**
     * Only "book_id" is read by this class, in onAttach; the other three arguments are stored for
     * other readers.
     */
    companion object {
        /** The detail of one book, with the arguments BookDetailTask and onAttach read. */
        @JvmStatic
        fun create(bookId: String, sourcePage: String, recommendId: Int, rankType: String) = BookDetailFragment().apply {
            arguments = Bundle().apply {
                putString("book_id", bookId)
                putString("source_page", sourcePage)
                putInt("recommend_id", recommendId)
                putString("rank_type", rankType)
            }
        }
    }
}
