package com.briveto.app.ui.bookdetail

import androidx.fragment.app.u0_2
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import com.briveto.app.view.actiondialog.viewmodel.ActionMapper
import com.elritix.data.CoreDataSource
import com.elritix.data.FunctionBridge
import com.elritix.data.FunctionWrapper
import com.elritix.data.ModelMapper
import comment.api.CommentApi
import commentdata.CommentRepository
import app.core2.AppGlobals
import app.util.ComposeUtils
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.TimeUnit
import app.state.ErrorState
import app.state.SuccessState
import com.elritix.data.ModelMapper2
import app.state.ComponentResource
import app.state.LoadingState2
import app.core.MultiWrapper
import io.reactivex.schedulers.Schedulers

/**
 * Every subscription started here is added to disposables. loadBookById clears them before it
 * starts a new set.
 */
class BookDetailViewModel2(
    bookId: Int,
    bookRepo: CoreDataSource,
    userRepo: MultiWrapper,
    bookSetRepo: Any?,
    commentRepo: CommentRepository,
    searchRepo: MultiWrapper,
    profileRepo: CoreDataSource,
) : ViewModel() {
    var authorId: Int = 0
    var rewardObserver: ConsumerSingleObserver<*>? = null
    var bookId: Int = bookId
    val bookRepository: CoreDataSource = bookRepo
    val personRepository: MultiWrapper = userRepo
    val bookSetRepository: Any? = bookSetRepo
    val commentRepository: CommentRepository = commentRepo
    val profileRepository: CoreDataSource = profileRepo

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val infoRepository = AppGlobals.createFavoriteStore()
    /** The settings store: the comment reply guide's shown-once flag (BookDetailCallback kind 24). */
    val settingsRepository = AppGlobals.createSyncStore()

    // The streams and stores under the names the detail screen reads them by: the book, its state, its comments,
    // the genre's other books, whether it is on the shelf (the shelf rows of case 4), and the shelf store.
    val book get() = bookSubject
    val bookState get() = bookStateSubject
    val comments get() = commentsSubject
    val recommend get() = relatedSubject
    val bookFav get() = hasCommentsSubject
    val libraryRepository get() = infoRepository
    // The add-to-library result (true added, false a full shelf), a comment's like action and its result, the
    // share info, the top fans and the book's extension, under the stream names the detail screen reads.
    val messageEvent get() = notFoundSubject
    val scrollEvent get() = likeActionSubject
    val addLibraryResult get() = likeResultSubject
    val giftResult get() = rewardSubject
    val chapterInfo get() = rankSubject
    val downloadInfo get() = chapterSubject
    // The share menu item: its state and share card (giftResult) and the repository it asks.
    val shareState get() = rewardSubject
    val repository get() = bookRepository

    // The loads under the names the detail screen calls them by: a retry or a reload of the book (with its
    // comments, its genre's other books and its top fans), the comments alone, the top fans after a gift.
    // The download button, once signed in (BookDetailTask 10): the free download run again.
    fun refresh() = loadBookStatus()
    fun loadBook(bookId: String) = loadBookById(bookId)
    fun refreshRecommend() = loadBookById(bookId.toString())
    fun refreshComments() = loadComments()
    fun refreshGifts() = loadRewardTopThree()
    // After a comment is posted from this screen (DatabaseHolder): the comments again.
    fun clear() = loadComments()

    val bookSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val pagingSubject = PublishSubject.create<Any>()
    val commentsSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val relatedSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    init {
        io.reactivex.subjects.BehaviorSubject.create<Any>()
    }

    val chapterSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val bookInfoSubject = PublishSubject.create<Any>()

    init {
        io.reactivex.subjects.PublishSubject.create<Any>()
    }

    val bookResultSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    init {
        io.reactivex.subjects.BehaviorSubject.create<Any>()
    }

    val bookStateSubject = io.reactivex.subjects.PublishSubject.create<Any>()
    val likeActionSubject = ComposeUtils.createSubject("create(...)")
    val likeResultSubject = ComposeUtils.createSubject("create(...)")
    val rankSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val sectionSubject = ComposeUtils.createSubject("create(...)")
    val hasCommentsSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val rewardSubject = ComposeUtils.createSubject("create(...)")
    val notFoundSubject = ComposeUtils.createSubject("create(...)")
    val ratingSubject = ComposeUtils.createSubject("create(...)")
    val rewardTopSubject = PublishSubject.create<Any>()

    init {
        // This must stay after all subject declarations. Initializers run in declaration order,
        // and loadBookById emits on several subjects.
        loadBookById(this.bookId.toString())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadCommentReplies(commentId: Int, page: Int) {
        val request = commentRepository.getReplies(commentId, page, 1)
        // Results reach sectionSubject through case 14.
        val mapper = io.reactivex.functions.Function<Any, Any> { ComponentResource(SuccessState, it) }
        val mapped = request.map(mapper)
        val recovered = mapped.onErrorReturn { ComponentResource(ErrorState(u0_2.b(it, it), u0_2.p("desc", it)), null) }
        val onSuccess = CallbackAdapter(BookDetailCallback3(this, 14), 19)
        val disposable = recovered.doOnSuccess(onSuccess).subscribe()
        disposables.add(disposable)
    }

    fun isAuthor(): Boolean {
        // Returns false when no author is known or getCount gives 0. Otherwise it is true only
        // when the two ids are equal.
        if (authorId == 0) return false
        val curUser = AppGlobals.getCount()
        if (curUser == 0) return false
        return authorId == AppGlobals.getCount()
    }

    fun loadComments() {
        val bookId = this.bookId
        // The same value 1 is passed in two positions of getComments.
        val flag: Int? = 1
        val repository = commentRepository
        val request = repository.getComments(bookId, flag!!, 0, null, null, flag)
        val handled = request
        // The first five comments, most liked first.
        val firstMapped = handled.map { it.data.take(5) }
        val scheduled = firstMapped
            .subscribeOn(Schedulers.io())
        val lastMapped = scheduled
        val recovered = lastMapped.onErrorReturn { emptyList() }
        val onSuccess = CallbackAdapter(BookDetailCallback3(this, 1), 2)
        val disposable = recovered.doOnSuccess(onSuccess).subscribe()
        disposables.add(disposable)
    }

    fun loadBookById(bookId: String?) {
        // A null id becomes 0. A string that is not a number makes toInt throw
        // NumberFormatException.
        val id = bookId?.toInt() ?: 0
        // Set first, because loadComments, loadRewardTopThree and the new-book check all read
        // this.bookId.
        this.bookId = id
        val disposables = this.disposables
        disposables.clear()
        // Observers see the loading state before case 15 or 16 reports the book result.
        bookStateSubject.onNext(ComponentResource(LoadingState2, null))

        val infoRepository = this.infoRepository
        val bookTask = bookRepository.loadBookDetailFromDb(id, false)
        // Errors go to case 15 and the loaded book to case 16, both through bookStateSubject.
        val onBookError = CallbackAdapter(BookDetailCallback3(this, 15), 20)
        val withError = bookTask.doOnError(onBookError)
        val onBookLoaded = CallbackAdapter(BookDetailCallback3(this, 16), 21)
        val withSuccess = withError.doOnSuccess(onBookLoaded)
        val bookFlow = withSuccess.toFlowable()
        // Each loaded book is flat-mapped into its book set recommendations
        val recommendMapper = CallbackAdapter(BookDetailCallback3(this, 17), 22)
        disposables.add(bookFlow.flatMapSingle(recommendMapper as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any?>>).subscribe({}, {}))

        val libraryUpdates = infoRepository.getBookShelfItem(id)
        // Library updates only feed hasCommentsSubject through case 4.
        val onLibrary = CallbackAdapter(BookDetailCallback3(this, 4), 5)
        disposables.add(
            libraryUpdates.doOnNext(onLibrary).subscribe()
        )
        loadComments()

        val likeActions = likeActionSubject
        val debounced = likeActions.hide().debounce(400L, TimeUnit.MILLISECONDS)
        // Each like action is handled by case 7, which starts a vote request for the comment in
        // the pair.
        val onLikeAction = CallbackAdapter(BookDetailCallback3(this, 7), 9)
        disposables.add(
            debounced.doOnNext(onLikeAction).subscribe()
        )

        val userUpdates = personRepository.observeAll()
        // User updates go to bookInfoSubject through case 0 and then to case 11, which only checks
        // the type.
        val onUser = CallbackAdapter(BookDetailCallback3(this, 0), 6)
        val withUser =
            userUpdates.doOnNext(onUser)
        val onUserChecked = CallbackAdapter(BookDetailCallback3(this, 11), 16)
        disposables.add(
            withUser.doOnNext(onUserChecked).subscribe()
        )
        loadRewardTopThree()

        // Reads this.bookId, which was set from id above.
        val newBookCheck = bookRepository.store.getRemote().getBookExtension(this.bookId)
        val newBookMapper = FunctionBridge(ModelMapper2(8), 3)
        val mappedCheck = newBookCheck.map(newBookMapper)
        val onNewBook = CallbackAdapter(BookDetailCallback3(this, 9), 11)
        disposables.add(mappedCheck.doOnSuccess(onNewBook).subscribe())
    }

    /** The book's report (the copyright row's report dialog): its result, as BookDetailCallback 3 shows it. */
    val reportEvent = io.reactivex.subjects.PublishSubject.create<Any>()

    /** Sends the book's report with the reason chosen (v1/report.book_content, no chapter). */
    fun report(reason: String) {
        disposables.add(
            bookRepository.store.getRemote().reportBookContent(bookId, 0, reason)
                .map<Any> { app.state.ComponentResource(app.state.SuccessState, app.model.Message(it.code, it.desc, it.message)) }
                .onErrorReturn { app.state.ComponentResource(app.state.ErrorState.from(it), null) }
                .subscribe(reportEvent::onNext)
        )
    }

    /** The comment removals' results (BookDetailCallback 9 takes the removed row out of the list). */
    val rewardResult = io.reactivex.subjects.PublishSubject.create<Any>()

    /** Deletes the signed-in user's comment [commentId] (v1/comment.del), listed at [position]: a comment row's more popup. */
    fun loadMessages(position: Int, commentId: Int) {
        disposables.add(
            commentRepository.follow(commentId)
                .map<Any> { ComponentResource(SuccessState, Triple(position, commentId, it)) }
                .onErrorReturn { ComponentResource(ErrorState.from(it), null) }
                .subscribe(rewardResult::onNext)
        )
    }

    fun loadBookStatus() {
        val bookId = this.bookId
        val flag: Int? = 0
        // The flag is 0 here, while loadComments passes 1.
        val request = bookRepository.getFreeChapterDownload(bookId, flag!!)
        val onSuccess = CallbackAdapter(BookDetailCallback3(this, 10), 12)
        val disposable = request.doOnSuccess(onSuccess).subscribe()
        disposables.add(disposable)
    }

    fun loadRewardTopThree() {
        val disposables = this.disposables
        // Removes the previous reward request from disposables, so at most one stays registered.
        rewardObserver?.let {
            disposables.remove(it)
        }
        val request = bookRepository.store.getRemote().getRewardRank(bookId)
        val mapper = FunctionWrapper(ActionMapper(29), 21)
        val mapped = request.map(mapper)
        val onSuccess = CallbackAdapter(BookDetailCallback3(this, 8), 10)
        val observer = mapped.doOnSuccess(onSuccess).subscribe()
        // The cast throws if the subscription is of another type, before it is added to
        // disposables.
        rewardObserver = observer as ConsumerSingleObserver<*>
        disposables.add(observer)
    }
}
