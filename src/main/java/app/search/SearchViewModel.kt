package app.search

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel

import com.elritix.data.BookRepositoryHolder

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.observable.c0_2
import io.reactivex.subjects.c_2
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import app.core.MultiWrapper
import app.functions.IndexedFunction
import app.home.listeners.DispatchFunction
import app.rx.RxCallbackAdapter
import app.state.ComponentResource
import app.state.LoadingState2
import app.util.ComposeUtils
import util.CommonUtils
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.schedulers.Schedulers

class SearchViewModel(val repository: MultiWrapper, recommendRepository: BookRepositoryHolder) : ViewModel() {

    private val disposable = CompositeDisposable()
    private val stateSubject = PublishSubject<ComponentResource<List<SearchResultItem>>>()
    private val historySubject = ComposeUtils.newReactiveSubject<Nothing?>("create(...)")
    private val errorSubject = ComposeUtils.newReactiveSubject<String>("create(...)")
    private val loadingSubject = ComposeUtils.newReactiveSubject<Boolean>("create(...)")
    private val hotWordsSubject = c_2<Any>()
    private val hintSubject = u0_2.f("create(...)")
    private val clearSubject = ComposeUtils.newReactiveSubject<Nothing>("create(...)")

    /**
     * Public and mutable; search sets it back to 0 on every call.
     */
    var page = 0

    var filterTag: Pair<*, String?>? = null

    var rangeStart: Pair<Int, *>? = null

    var rangeEnd: Pair<Int, *>? = null

    var observer: ConsumerSingleObserver<*>? = null

    var keyword: String = ""

    init {

        // search hints from the recommend repository
        CommonUtils.observePages(recommendRepository, "search_hint", 4).doOnNext(RxCallbackAdapter(SearchActionHandler2(this, 2), 19)).subscribe()

        val mapped = clearSubject.filter(RxCallbackAdapter(IndexedFunction(24), 22))
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.io()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // 1000 ms window on the mapped events
        val timed = c0_2(mapped, 1000L, unit, scheduler, 0)

        disposable.b(
            timed.doOnNext(RxCallbackAdapter(SearchActionHandler2(this, 0), 11)).subscribe()
        )

    }

    override fun onCleared() {

        disposable.e()
    }

    fun search(keyword: String) {

        // A new search always starts from the first page; page is reset before it is passed to the
        // repository below.
        page = 0

        // LOADING is emitted before the request exists, so subscribers see it ahead of any later
        // state.
        stateSubject.onNext(ComponentResource(LoadingState2, null))

        // The filter and range values are read at call time; a pair that is null passes null for
        // that argument.
        val request = repository.search(
            keyword, page, null, "1,2",
            filterTag?.second, rangeStart?.first, rangeEnd?.first
        )
        val handled = request.doOnSuccess(RxCallbackAdapter(SearchResponseHandler(this, keyword), 12))
        val transformed = handled.map(RxCallbackAdapter(IndexedFunction(20), 13))
        val fallback = transformed.onErrorReturn(DispatchFunction(5))
        val subscription = fallback.doOnSuccess(RxCallbackAdapter(SearchActionHandler2(this, 1), 14)).subscribe()

        // Kept in the same holder that onCleared calls e() on, together with the subscription made
        // in init.
        disposable.b(subscription)

    }


}
