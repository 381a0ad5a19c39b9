package app.search

import androidx.lifecycle.ViewModel

import com.elritix.data.CoreDataSource

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.core.MultiWrapper
import app.core2.AppGlobals
import app.model.Pagination
import app.search2.SearchBook
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.EmptyState
import app.state.LoadingState2
import app.state.SuccessState
import app.util.ComposeUtils

class SearchViewModel(
    val repository: MultiWrapper = AppGlobals.createSearchRepository(),
    recommendRepository: CoreDataSource = AppGlobals.createReadStore()
) : ViewModel() {

    val disposables = CompositeDisposable()
    val stateSubject = PublishSubject.create<ComponentResource<Pagination<SearchBook>>>()
    private val historySubject = ComposeUtils.newReactiveSubject<Nothing?>("create(...)")
    val errorSubject = ComposeUtils.newReactiveSubject<ComponentResource<*>>("create(...)")
    val loadingSubject = ComposeUtils.newReactiveSubject<ComponentResource<*>>("create(...)")
    val resultSubject = PublishSubject.create<Pair<String, List<SearchBook>>>()
    val clearSubject = ComposeUtils.newReactiveSubject<String>("create(...)")
    val filterSubject = PublishSubject.create<ComponentResource<app.search2.SearchFilter>>()
    /** The recommendation an empty result shows ("search_hint"); kept for the results screen that subscribes later. */
    val keywordSubject = io.reactivex.subjects.BehaviorSubject.create<Any>()

    /**
     * The offset of the next page; search sets it back to 0 on every call.
     */
    var page = 0

    var filterTag: Pair<*, String?>? = null

    var rangeStart: Pair<Int, *>? = null

    var rangeEnd: Pair<Int, *>? = null

    var bookDisposable: ConsumerSingleObserver<*>? = null

    private var searchDisposable: io.reactivex.disposables.Disposable? = null

    var lastKeyword: String = ""

    init {

        // search hints from the recommend repository
        disposables.add(util.CommonUtils.observePages(recommendRepository, "search_hint", 4)
            .subscribe({ SearchActionHandler2(this, 2).invoke(it) }, {}))

        // The typed text, 1000 ms after it last changed and only when it holds more than spaces,
        // looks up books by name.
        val mapped = clearSubject.filter { it.isNotBlank() }
        val timed = mapped.debounce(1000L, TimeUnit.MILLISECONDS)

        disposables.add(
            timed.doOnNext { SearchActionHandler2(this, 0).invoke(it) }.subscribe()
        )

    }

    override fun onCleared() {

        disposables.dispose()
    }

    fun search(keyword: String) {

        // A new search always starts from the first page; page is reset before it is passed to the
        // repository below.
        page = 0
        lastKeyword = keyword

        // LOADING is emitted before the request exists, so subscribers see it ahead of any later
        // state.
        stateSubject.onNext(ComponentResource(LoadingState2, null))

        // The filter and range values are read at call time; a pair that is null passes null for
        // that argument.
        val request = repository.searchBooks(
            keyword, page, null, "1,2",
            filterTag?.second, rangeStart?.first, rangeEnd?.first
        )
        val handled = request.doOnSuccess { SearchResponseHandler(this, keyword).invoke(it) }
        // An answer with no books at all is the empty state (the recommendation shows).
        val transformed = handled.map { if (it.total == 0) ComponentResource(EmptyState, null) else ComponentResource(SuccessState, it) }
        val fallback = transformed.onErrorReturn { ComponentResource.error(it) }
        searchDisposable?.let { disposables.remove(it) }
        val subscription = fallback.doOnSuccess { SearchActionHandler2(this, 1).invoke(it) }.subscribe()
        searchDisposable = subscription

        // Kept in the same holder that onCleared disposes, together with the subscription made
        // in init.
        disposables.add(subscription)

    }

    /** The filter panel's choices for a keyword; a new set clears the chosen filters. */
    fun fetchFilters(keyword: String) {
        val request = repository.fetchSearchFilters(keyword).map { ComponentResource(SuccessState, it) }
        disposables.add(request.onErrorReturn { ComponentResource.error(it) }.subscribe(filterSubject::onNext))
    }

    /** The next page of the last search, from the page cursor (-1 after the last page: the end); results go to loadingSubject. */
    fun loadMore() {
        if (page < 0) return loadingSubject.onNext(ComponentResource(EmptyResult, null))
        val request = repository.searchBooks(
            lastKeyword, page, null, "1,2",
            filterTag?.second, rangeStart?.first, rangeEnd?.first
        )
        val fallback = request.map { ComponentResource(SuccessState, it) }.onErrorReturn { ComponentResource.error(it) }
        disposables.add(fallback.doOnSuccess { SearchActionHandler2(this, 3).invoke(it) }.subscribe())
    }


}
