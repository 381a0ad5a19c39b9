/*
 * Loads search history, hot words and suggested books from the search repository and publishes
 * each result on its own PublishSubject. refresh starts all three loads; it runs once from init
 * and again whenever the screen asks. Suggested books are reordered before they are published.
 * onCleared clears the one CompositeDisposable that holds every subscription.
 */
package com.briveto.app.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.briveto.app.RepositoryProvider
import com.elritix.data.BookShelfRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import com.elritix.domain.repository.SearchRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import app.search2.SearchBook
import app.search2.SearchHotBook

class SearchHintViewModel(
    mRepository: SearchRepository,
    mRecommendRepository: BookShelfRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val repository = mRepository
    val historySubject = PublishSubject.create<List<String>>()
    val hotWordsSubject = PublishSubject.create<List<String>>()
    val recommendSubject = PublishSubject.create<SearchHotBook>()

    init {
        refresh()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Errors are only printed and never forwarded, so a failed load leaves its subject open and a
     * later refresh can still emit on it. Each call adds three more disposables to the composite.
     */
    fun refresh() {
        val history = repository.getSearchHistory(null)
            .subscribe({ histories ->
                historySubject.onNext(histories)
            }, Throwable::printStackTrace)

        val hot = repository.getHotWords()
            .subscribe({ books ->
                hotWordsSubject.onNext(books)
            }, Throwable::printStackTrace)

        val recommend = repository.fetchSuggestion()
            .subscribe({ book ->
                // Interleave the first half of the books with the second half
                val books = book.books
                // Even positions take the first half in order, and odd positions take the second
                // half, which starts at ceil(n/2). Five books come out as 0, 3, 1, 4, 2, and four
                // as 0, 2, 1, 3. An empty list publishes a SearchHotBook with no books.
                val list = ArrayList<SearchBook>()
                var secondHalfIndex = 0
                books.forEachIndexed { index, _ ->
                    if (index % 2 == 0) {
                        list.add(books[index / 2] as SearchBook)
                    } else {
                        val size = books.size
                        // Adding books.size % 2 rounds an odd size up before halving, so the first
                        // half keeps the extra book.
                        list.add(books[(books.size % 2 + size) / 2 + secondHalfIndex] as SearchBook)
                        secondHalfIndex++
                    }
                }
                recommendSubject.onNext(SearchHotBook(book.posId, book.title, list))
            }, Throwable::printStackTrace)


        disposables.add(history)
        disposables.add(hot)
        disposables.add(recommend)

    }

    /** Empties the search history; the history stream then shows nothing. */
    fun clearAllHistories() {
        // The repository call runs on the io scheduler rather than on the calling thread.
        disposables.add(
            Completable.fromAction { repository.clearSearchHistory() }.subscribeOn(Schedulers.io()).subscribe()
        )
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a SearchHintViewModel is returned whatever class is
            // requested, hence the unchecked cast.
            return SearchHintViewModel(
                RepositoryProvider.provideSearchRepository(),
                RepositoryProvider.provideBookShelfRepository()
            ) as T
        }
    }
}
