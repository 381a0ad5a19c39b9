package com.obvevel.app.ui.booklistdetail

import core.app.common.viewmodel.BaseViewModel
import core.domain.api.model.Book
import core.domain.api.model.BookAndExtension
import core.domain.api.repository.BookListRepository
import core.domain.api.repository.BookRepository
import core.ui.view.page.state.PageState
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BookListDetailViewModel(private val bookListId: Int, val bookRepo: BookRepository, private val repo: BookListRepository) : BaseViewModel() {

    /**
     * This is a BehaviorSubject, so a subscriber arriving late still receives the latest page
     * state.
     */
    val pageState = BehaviorSubject.create<PageState>()

    private val addToLibrarySubject = BehaviorSubject.create<Int>()

    private val pageSubject = PublishSubject.create<Int>()

    val bookListState = BehaviorSubject.create<List<BookAndExtension>>()

    val bookState = BehaviorSubject.create<Book>()

    init {

        val pageDisposable = pageSubject.e { page -> repo.getBookListDetail(bookListId, page) }
                .a(PageState.Loading)
                .a { pageState.onNext(it) }
                .subscribe()

        addDisposable(pageDisposable)

        // Each bookshelf emission replaces bookListState; an error is only printed, so the last
        // list stays cached.
        val subscribe = bookRepo.getBookshelf()
                .subscribe(
                        { bookListState.onNext(it) },
                        Throwable::printStackTrace)

        addDisposable(subscribe)
    }

    fun addToLibrary(bookTdId: Int, fileType: Int) {
        // Only a completed add emits fileType into addToLibrarySubject; a failure is printed and
        // emits nothing.
        val subscribe = Completable.fromAction { bookRepo.addToLibrary(bookTdId) }
                .observeOn(Schedulers.io())
                .subscribe({ addToLibrarySubject.onNext(fileType) }, Throwable::printStackTrace)

        addDisposable(subscribe)
    }
}
