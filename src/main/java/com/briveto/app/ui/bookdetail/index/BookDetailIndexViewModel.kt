/*
 * Holds the book detail screen's state as a set of RxJava subjects the screen observes. These are
 * fed by repository streams whose callbacks are routed through BookDetailIndexConsumer and
 * BookDetailIndexFunction. Every subscription started here goes into one CompositeDisposable,
 * which onCleared disposes when the ViewModel ends.
 */
package com.briveto.app.ui.bookdetail.index

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import com.google.android.gms.measurement.internal.h0_2
import com.briveto.app.ui.bookdetail.DetailCallbackAdapter
import com.elritix.data.CoreDataSource
import app.core.MultiWrapper
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.f0_2
import app.model.Book
import app.util.ComposeUtils
import io.reactivex.internal.functions.ObjectHelper

class BookDetailIndexViewModel(
    val bookId: Int,
    userRepo: MultiWrapper,
    val bookRepo: CoreDataSource
) : ViewModel() {

    /**
     * Declared above both init blocks because initializers run in source order, and the second
     * init and loadBookDetail add to it.
     */
    val disposables = CompositeDisposable()

    init {
        AppGlobals.createFavoriteStore()
    }

    val detailSubject = io.reactivex.subjects.c_2<Book>()
    val loadingSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Any>()
    val followSubject = PublishSubject.create<Any>()
    val rankSubject = PublishSubject.create<Any>()
    val bookSubject = ComposeUtils.newReactiveSubject("create(...)")
    val tagSubject = PublishSubject.create<Any>()

    /**
     * Runs after every subject above is initialized, so callbacks started here can already reach
     * them. userRepo is only a constructor parameter, so it is usable only in init blocks.
     */
    init {
        disposables.add(
            userRepo.observeAll().doOnNext(BookDetailIndexConsumer(BookIndexEventMapper(this, 4), 2)).doOnNext(BookDetailIndexConsumer(BookIndexEventMapper(this, 5), 3)).subscribe()
        )

        // The first load does not force a refresh. Later callers pass true to force one.
        loadBookDetail(false)

        val cachedIds = bookRepo.getCachedChapterIds(bookId).doOnNext(BookDetailIndexConsumer(BookIndexEventMapper(this, 2), 0))
        val fallback = emptySet<Any>()
        ObjectHelper.requireNonNull(fallback, "item is null")
        disposables.add(
            f0_2(cachedIds, h0_2(fallback, 3), 0).d()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * refresh goes both to the repository query and, as flag, to the success callback. Each call
     * adds a new subscription to disposables, so it ends with onCleared.
     */
    fun loadBookDetail(refresh: Boolean) {
        val cached = bookRepo.loadBookDetailFromDb(bookId, refresh)
        disposables.add(
            cached.doOnSuccess(DetailCallbackAdapter(
                    BookDetailIndexFunction(this, refresh, 0),
                    29
                )).subscribe()
        )
    }

    fun loadBookStatus() {
        val query = bookRepo.getFreeChapterDownload(bookId, 0).doOnSuccess(BookDetailIndexConsumer(BookIndexEventMapper(this, 3), 1)).subscribe()
        disposables.add(query)
    }

}
