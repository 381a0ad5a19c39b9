/*
 * Loads one book's detail and then pages through its comments, publishing each outcome on subjects
 * that the screen subscribes to. The init block reads the book from the local source and emits it
 * on commandSubject, starts the first comment page, and routes inputSubject through a 400 ms
 * debounce into CommentEventHandler with case 5. The page field carries the next page to request
 * between calls, and a negative value marks the end. refresh resets the page and the sort before
 * reloading, and onCleared disposes every subscription added to disposables.
 */
package com.briveto.app.ui.comment

import androidx.lifecycle.ViewModel
import app.comment.Comment
import app.model.Book
import repository.CommentRepository
import app.model.CommentPagination
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.ErrorState
import app.state.SuccessState
import app.util.ComposeUtils
import com.elritix.data.CoreDataSource
import com.elritix.data.ModerationRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CommentViewModel(
    private val bookId: Int,
    val commentRepo: CommentRepository,
    bookRepo: CoreDataSource,
    val repo: ModerationRepository
) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * A plain PublishSubject drops any value emitted while nobody is subscribed, so a result that
     * arrives before the screen subscribes is lost.
     */
    val resultSubject = PublishSubject.create<ComponentResource<*>>()
    val commandSubject = PublishSubject.create<Book>()
    val inputSubject = ComposeUtils.newReactiveSubject<Pair<Int, Comment>>("create(...)")
    val refreshSubject = ComposeUtils.newReactiveSubject<ComponentResource<*>>("create(...)")
    val toastSubject = PublishSubject.create<ComponentResource<*>>()
    val scrollSubject = ComposeUtils.newReactiveSubject<ComponentResource<*>>("create(...)")
    val loadMoreSubject = PublishSubject.create<ComponentResource<*>>()

    var sortType = 1
    /**
     * 0 requests the first page, a positive value is the next page the server reported, and -1 is
     * stored once the server returns no next page.
     */
    var page = 0
    /**
     * This holds the latest comment request so that refresh can cancel it before it starts a new
     * one.
     */
    private var pendingComments: Disposable? = null

    init {
        val bookDisposable = bookRepo
            .loadBookDetailFromDb(bookId, false)
            .doOnSuccess { book -> commandSubject.onNext(book) }
            .subscribe()
        disposables.add(bookDisposable)

        loadComments()

        // Only a pair followed by 400 ms of quiet gets through, and each pair that does builds a
        // new CommentEventHandler(this, 5).
        val inputDisposable = inputSubject.hide()
            .debounce(400, TimeUnit.MILLISECONDS)
            .doOnNext { pair -> CommentEventHandler(this, 5).invoke(pair) }
            .subscribe()

        disposables.add(inputDisposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadComments() {
        // a negative page means there is nothing more to load
        if (page < 0) {
            // The repository is not called here, yet a caller still receives an answer:
            // EmptyResult with null data.
            val result = ComponentResource<CommentPagination<Comment>>(EmptyResult, null)
            resultSubject.onNext(result)
            return
        }

        // This is read before map rewrites page, so the delay is chosen by the page that was
        // requested.
        val firstPage = page == 0
        val commentsDisposable = commentRepo
            .getComments(bookId, 1, page, null, null, sortType)
            .map { pagination ->
                page = pagination.next ?: -1
                ComponentResource(SuccessState, pagination)
            }
            .onErrorReturn { error -> ComponentResource<CommentPagination<Comment>>(ErrorState.from(error), null) }
            // As CommentsViewModel's first page does: the first page waits for the screen that built this model to subscribe.
            .delay(if (firstPage) 400L else 0L, TimeUnit.MILLISECONDS)
            .doOnSuccess { result -> resultSubject.onNext(result) }
            .subscribe()
        disposables.add(commentsDisposable)
        pendingComments = commentsDisposable
    }

    /** The list from its first page in the given order (1 most liked first, 0 latest), as the sort toggles ask. */
    fun loadComments(sort: Int) = refresh(sort)

    fun refresh(sort: Int) {
        // CompositeDisposable.remove also disposes the request, so a result for the old sort never
        // reaches resultSubject.
        pendingComments?.let { disposables.remove(it) }
        // Both page and sortType must be reset before loadComments, because it reads them. With
        // page back at 0, the request also gets the 400 ms first-page delay.
        page = 0
        sortType = sort
        loadComments()
    }
}
