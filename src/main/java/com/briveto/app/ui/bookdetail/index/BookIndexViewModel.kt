package com.briveto.app.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core2.AppGlobals
import app.model.Book
import app.model.Chapter
import app.model.FreeChapterDownload
import com.elritix.data.BookDataRepository
import com.elritix.data.CoreDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** The chapter catalogue of one book: its chapters, the book, its free download range and the user's bought chapters. */
class BookIndexViewModel(val bookId: Int, val bookRepo: CoreDataSource) : ViewModel() {

    val chapterList: BehaviorSubject<List<Chapter>> = BehaviorSubject.create()
    val bookInfo: BehaviorSubject<Book> = BehaviorSubject.create()
    val downloadInfo: BehaviorSubject<FreeChapterDownload> = BehaviorSubject.create()
    val updateSignal: BehaviorSubject<Set<Int>> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    init {
        // The bought chapters, as the subscribe table holds them: load's getBookSubscription, a purchase
        // in the reader and a download fill it, so new unlocks show without a reload.
        disposables.add(BookDataRepository(bookRepo.store).observeSubscribeState(bookId).subscribe({ updateSignal.onNext(it.chapterIds.toSet()) }, {}))
    }

    /** Reloads the book and its catalogue from the server. */
    fun refresh() = load(true)

    /** Loads the catalogue, from the cache when one is kept. */
    fun loadMore() = load(false)

    private fun load(refresh: Boolean) {
        disposables.add(bookRepo.loadBookDetailFromDb(bookId, refresh).subscribe({ bookInfo.onNext(it) }, {}))
        disposables.add(bookRepo.loadBookDetailFromCache(bookId, refresh).subscribe({ chapterList.onNext(it) }, {}))
        disposables.add(bookRepo.getFreeChapterDownload(bookId, 0).subscribe({ downloadInfo.onNext(it) }, {}))
        disposables.add(bookRepo.getBookSubscription(bookId).subscribe({}, {}))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            BookIndexViewModel(bookId, AppGlobals.createHistoryStore()) as T
    }
}
