/*
 * Drives a book-list detail page. Page numbers pushed into topicSubject become page states in
 * pageState, the reader's shelf is mirrored into bookListState, and single books are fetched into
 * bookState. Adding a book to the library reports the given fileType on addToLibrarySubject. Every
 * subscription is handed to addDisposable.
 */
package com.obvevel.app.ui.booklistdetail

import com.evbetor.app.ui.BaseRecordViewModel as BaseViewModel
import app.model.Book
import app.model.ExtendBookShelf as BookAndExtension
import com.briveto.app.RepositoryProvider
import com.briveto.app.ui.bookdetail.addToLibrary
import core.domain.api.repository.BookListRepository
import com.elritix.data.BookDataRepository as BookRepository
import com.obvevel.app.ui.booklistdetail.BookListDetailState as PageState
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class BookListDetailViewModel(private val bookListId: Int, val bookRepo: BookRepository, private val repo: BookListRepository) : BaseViewModel() {

    val pageState = BehaviorSubject.create<PageState>()

    val addToLibrarySubject = BehaviorSubject.create<Int>()

    val topicSubject = PublishSubject.create<Int>()

    val bookListState = BehaviorSubject.create<List<BookAndExtension>>()

    val bookState = BehaviorSubject.create<Book>()

    /** The reader's shelf (the library tab's): the rows marked on the list, and where the shelf button puts a book. */
    private val shelfRepo = RepositoryProvider.provideBookShelfRepository()

    init {

        // switchMap drops the request for an earlier page as soon as a newer page number arrives;
        // Loading is emitted once, before any page.
        val pageDisposable = topicSubject.switchMap { page -> repo.getBookListDetail(bookListId, page) }
                .startWith(PageState.Loading)
                .doOnNext { pageState.onNext(it) }
                .subscribe()

        addDisposable(pageDisposable)

        // Each shelf emission replaces the whole list in bookListState.
        val subscribe = shelfRepo.getBookShelf()
                .subscribe(
                        { bookListState.onNext(it) },
                        Throwable::printStackTrace)

        addDisposable(subscribe)
    }

    /** Loads a book for the shelf button of its row; it arrives in bookState. */
    fun requestBook(bookId: Int) {
        addDisposable(bookRepo.getBook(bookId).subscribe(bookState::onNext, Throwable::printStackTrace))
    }

    fun addToLibrary(bookTdId: Int, fileType: Int) {
        // defer keeps the repository call itself off the caller's thread, so it runs on io at
        // subscription; on completion the fileType is emitted, not the book id.
        val subscribe = Completable.defer { shelfRepo.addToLibrary(bookTdId) }
                .subscribeOn(Schedulers.io())
                .subscribe({ addToLibrarySubject.onNext(fileType) }, Throwable::printStackTrace)

        addDisposable(subscribe)
    }
}
