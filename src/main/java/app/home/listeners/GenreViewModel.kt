package app.home.listeners

import androidx.lifecycle.ViewModel

import app.core2.AppGlobals
import app.mapping.ResultMapper
import app.state.ComponentResource
import app.state.LoadingState
import app.util.ComposeUtils
import io.reactivex.disposables.CompositeDisposable

class GenreViewModel(val groupId: String) : ViewModel() {
    var pageOffset = 0
    var minCursor: Pair<Int, *>? = null
    var maxCursor: Pair<Int, *>? = null
    private val disposables = CompositeDisposable()
    val stateSubject = ComposeUtils.newReactiveSubject()
    val loadSubject = ComposeUtils.newReactiveSubject()
    val refreshSubject = ComposeUtils.newReactiveSubject()
    private val api = AppGlobals.createSearchRepository()

    /**
     * Construction starts two requests: the first search page, and group books at offset 0 whose
     * result goes to loadSubject.
     */
    init {
        loadFirstPage()
        disposables.add(
            api.fetchGroupBooks(0, null, groupId)
                .map(ResultMapper(16))
                .onErrorReturn(DispatchFunction(1))
                .doOnSuccess {
                    loadSubject.onNext(it)
                }
                .subscribe()
        )
    }

    fun loadFirstPage() {
        // The offset is reset before loading is emitted, so the query always starts at page 0.
        pageOffset = 0
        stateSubject.onNext(ComponentResource(LoadingState, null))
        disposables.add(
            api.searchBooks(pageOffset, genres = groupId, minPages = minCursor?.first, maxPages = maxCursor?.first)
                .map(ResultMapper(17))
                .onErrorReturn(DispatchFunction(0))
                .doOnSuccess {
                    refreshSubject.onNext(it)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
