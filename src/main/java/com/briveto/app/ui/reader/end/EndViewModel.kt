/*
 * Holds the state of the reader's end page for one book and starts loading it as soon as the view
 * model is built. fetchBook starts three things: a local book lookup, a remote last-page info
 * request, and a recommendation pipeline driven by offsets pushed into pageOffsetSubject. Results
 * come back through EndViewModelCallback, whose kind picks the subject it publishes on: 0 fills
 * bookSubject, 5 bookInfoSubject, 1 puts an error on recommendSubject, and 2 and 3 fill
 * shareSubject. The fragment observes these subjects. Subscriptions live in two
 * CompositeDisposables, and onCleared disposes both.
 */
package com.briveto.app.ui.reader.end

import actions.CollectedListAction
import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService

import com.briveto.app.ui.ranking.RankingCallbackAdapter
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreDataSource
import mapping.MapperFunction
import com.elritix.data.ModelMapper2

import app.core2.AppGlobals

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver

import kotlinx.coroutines.y0_2


import app.util.ComposeUtils

class EndViewModel(
    val bookId: Int,
    val bookRepo: CoreDataSource,
    val recommendRepository: CoreDataSource
) : ViewModel() {
    val sharedBookRepo = AppGlobals.createBookshelfStore()
    val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so fetchBook can drop the page-stream subscriptions on its own
     * without touching the other requests.
     */
    private val pageDisposables = CompositeDisposable()

    /**
     * BehaviorSubjects replay their latest value, so a fragment view that subscribes again after
     * being recreated gets the current book at once.
     */
    val bookSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val recommendSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()
    val itemSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val pageOffsetSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val readSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val pageSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val shareSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val loadSubject = ComposeUtils.newReactiveSubject<Any>("create(...)")
    val bookInfoSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the subjects; moved above them, fetchBook would find them null.
     */
    init {
        fetchBook()
    }

    fun fetchBook() {
        val repo: CoreDataSource = bookRepo
        val id = bookId
        val bookRequest = repo.loadBookDetailFromDb(id, false)
        // Errors of the book request are dropped
        val observer = ConsumerSingleObserver<Any>(
            RankingCallbackAdapter(EndViewModelCallback(this, 0), 18),
            RankingCallbackAdapter({ _: Throwable -> }, 18)
        )
        bookRequest.subscribe(observer)
        val d = disposables
        // Subscriptions go into disposables, or pageDisposables for the page streams, so they can be disposed together.
        d.add(observer)

        // If getRemote returns anything other than an ApiService, this cast throws
        // ClassCastException.
        val infoRequest = (repo.store.getRemote() as ApiService).getLastPageBookInfo(id)
        val mapped = infoRequest.map { it.data }
        val handled = mapped.onErrorResumeNext({ e: Throwable -> y0_2(20).invoke(e) as io.reactivex.Single<Nothing> })
        val converted = handled.map(MapperFunction(ModelMapper2(5)))
        // Kind 5 falls into EndViewModelCallback's else branch, which casts the mapped value to
        // LastPageBookInfo and pushes it to bookInfoSubject.
        d.add(
            converted.doOnSuccess(RankingCallbackAdapter(EndViewModelCallback(this, 5), 21)).subscribe()
        )

        // Each offset pushed here triggers a recommendation request
        val offsets = pageOffsetSubject
        // Disposes the pipeline left by an earlier fetchBook call, so pageOffsetSubject never
        // feeds two recommendation pipelines at once.
        pageDisposables.clear()
        // switchMapSingle disposes a request still in flight when a newer offset arrives. For
        // example, if 0 and then 10 are pushed before the first reply, only the reply for offset
        // 10 is handled.
        pageDisposables.add(offsets.switchMapSingle(MapperFunction(EndViewModelCallback(this, 4)) as io.reactivex.functions.Function<Any, io.reactivex.Single<Any>>).subscribe())

        // A new list is made on each call and shared by the appender and the completion action, so
        // they see the same items.
        val list = ArrayList<Any>()
        val emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        val collected = itemSubject.doOnNext(RankingCallbackAdapter(ListAppender(list, 0), 20))
        // Once itemSubject completes, CollectedListAction receives this view model and the
        // EndPageBook items gathered so far.
        pageDisposables.add(collected.doOnComplete(CollectedListAction(2, this, list)).subscribe())

        // Emitted only after the switchMapSingle subscription exists, so this first offset reaches
        // it and loads the first page.
        offsets.onNext(0)
    }

    /** The share button (20): the book's share text from the server to shareSubject (EndViewModelCallback kinds 2, 3), which the page shares. */
    fun tryAgain() {
        // The loading resource goes out first so observers can switch to a loading state before
        // getShareInfo answers.
        shareSubject.onNext(app.state.ComponentResource(app.state.LoadingState, null))
        disposables.add(bookRepo.getShareInfo(1, bookId).subscribe(
            RankingCallbackAdapter(EndViewModelCallback(this, 2), 2), RankingCallbackAdapter(EndViewModelCallback(this, 3), 3)))
    }

    /** The follow button (21): follows ([status] 1) or unfollows (0) the author [authorId]; errors are dropped, as the page shows the new state at once. */
    fun followAuthor(authorId: Int, status: Int) {
        disposables.add((bookRepo.store.getRemote() as ApiService).followAuthor(authorId, status)
            .subscribe(io.reactivex.internal.functions.Functions.emptyConsumer(), RankingCallbackAdapter({ _: Throwable -> }, 21)))
    }

    override fun onCleared() {
        // Disposing both composites cancels any request still running when the view model is
        // discarded.
        disposables.dispose()
        pageDisposables.dispose()
        super.onCleared()
    }
}
