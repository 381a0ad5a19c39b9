/*
 * Fetches the same-author book list for one book id and pushes the outcome through a subject that
 * the fragment observes. Loading starts at construction and again on each loadBooks call. Every
 * request is kept in a disposable set that is disposed when the view model is cleared.
 */
package app.ui.sameauthor

import adapters.FunctionAdapter
import androidx.fragment.app.u0_2
import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import app.search.network.SearchApi
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.elritix.data.CallbackDispatcher
import data.ApiClient
import data.RemoteSource
import errors.ErrorStateMapper
import app.recommend2.ForwardingHandler
import io.reactivex.disposables.CompositeDisposable
import app.http.ResultMapper
import app.core.MultiWrapper
import support.BookListMapper

class SearchBookViewModel(
    private val searchRepo: MultiWrapper,
    private val bookId: Int,
    private val isGetCurrentBook: Int
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A publish subject replays nothing, so only observers subscribed at the time of an emission
     * receive it.
     */
    val resultSubject = PublishSubject.create<Any>()
    override fun onCleared() {
        disposables.dispose()
    }

    fun loadBooks() {
        // The casts throw ClassCastException if the repository's remote source or client is of
        // another type.
        val books = (((searchRepo.remote as RemoteSource).client as ApiClient).searchApi as SearchApi)
            .fetchSameAuthorBooks(bookId, isGetCurrentBook)
        val handle = u0_2.v(books, books, "it")
        val handled = books.onErrorResumeNext(ForwardingHandler(handle, 16))
        val mapped = handled.map(FunctionAdapter(BookListMapper(12), 23))
        val results = mapped.map(CallbackDispatcher(ResultMapper(7), 20))
        // Falls back to the error mapper's value when the request fails.
        val withFallback = results.onErrorReturn(ErrorStateMapper(7))
        // Kept so that onCleared cancels a request still in flight; each retry adds one more.
        disposables.add(
            withFallback.doOnSuccess(CallbackDispatcher(
                    RewardsDispatcher(this, 6),
                    21,
                )).subscribe()
        )
    }

    init {
        loadBooks()
    }
}
