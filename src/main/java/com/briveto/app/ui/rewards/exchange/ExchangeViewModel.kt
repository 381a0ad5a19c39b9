/*
 * Runs the exchange screen's network work and publishes the results. consumeVoucher and
 * requestFreeAdTime first push a loading resource onto their subject. They then call the remote
 * store, clear cached data through CacheClearAction on completion, and hand failures to an
 * ExchangeResultHandler. loadExchangeList and loadInitialData map a Single into a resource, turn
 * any failure into a fallback value, and pass the result to an ExchangeResultHandler on success.
 * Every subscription goes into one CompositeDisposable, which is disposed when the view model is
 * cleared.
 */
package com.briveto.app.ui.rewards.exchange

import androidx.lifecycle.ViewModel
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.rewards.RewardsCallbackDispatcher
import com.elritix.data.CacheClearAction
import com.elritix.data.ExchangeRepository
import com.elritix.data.SwitchMapper
import com.elritix.data.SwitchingFunctionWrapper
import com.elritix.data.network.request.ExchangeFreeAdTimeModel
import app.core3.ErrorHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import app.state.ComponentResource
import app.state.LoadingState

class ExchangeViewModel(val repository: ExchangeRepository) : ViewModel() {
    /**
     * Declared before the init block so it exists when the constructor's loadInitialData adds its
     * subscription, since Kotlin runs initializers in declaration order.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest resource to a new subscriber, so a screen that
     * subscribes late still sees the current state.
     */
    val infoSubject = BehaviorSubject.create<ComponentResource<*>>()
    val adTimeSubject = BehaviorSubject.create<ComponentResource<*>>()

    val consumeSubject = BehaviorSubject.create<ComponentResource<*>>()
    val listSubject = BehaviorSubject.create<ComponentResource<*>>()

    /**
     * Initial data starts loading as soon as the view model is built, with no call needed from the
     * screen.
     */
    init {
        loadInitialData()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun consumeVoucher(adId: Int, consumeKey: String) {
        val loading = ComponentResource<Any>(LoadingState, null)
        // Loading is emitted before the request is built, so observers see it before any result.
        consumeSubject.onNext(loading)
        val repository = this.repository
        val remote = repository.coreStore.getRemote()
        val request = remote
            .consumeFreeAd(mapOf("consume_key" to consumeKey))
            .doOnComplete(CacheClearAction(repository, 1))
        // Errors are resolved by ErrorHandler before the error callback below sees them.
        val completable = request.onErrorResumeNext { e: Throwable -> Completable.error(ErrorHandler.resolveError(e)) }
        // This runs after the cache clear above, because doOnComplete callbacks run in chain
        // order.
        val withCompletion = completable.doOnComplete(ExchangeEmitTask(this, adId, 1))
        val resultHandler = ExchangeResultHandler(this, 1)
        // onErrorComplete follows the error callback, so the subscribe call, which has no error
        // consumer, never receives an error.
        val disposable = withCompletion.doOnError(RewardsCallbackDispatcher(resultHandler, 14)).onErrorComplete().subscribe()
        disposables.add(disposable)
    }

    fun requestFreeAdTime(adId: Int, type: Int) {
        val loading = ComponentResource<Any>(LoadingState, null)
        adTimeSubject.onNext(loading)
        val repository = this.repository
        val request = repository.coreStore.getRemote()
            .exchangeFreeAdTime(ExchangeFreeAdTimeModel(adId, type))
            .doOnComplete(CacheClearAction(repository, 0))
        val completable = request.onErrorResumeNext { e: Throwable -> Completable.error(ErrorHandler.resolveError(e)) }
        // This is the same chain as in consumeVoucher, but it uses type 0 for the cache clear and
        // emit task and handler 2 for failures.
        val withCompletion = completable.doOnComplete(ExchangeEmitTask(this, adId, 0))
        val resultHandler = ExchangeResultHandler(this, 2)
        val disposable = withCompletion.doOnError(RewardsCallbackDispatcher(resultHandler, 15)).onErrorComplete().subscribe()
        disposables.add(disposable)
    }

    fun loadExchangeList() {
        val request = repository.coreStore.getRemote().getFreeReaderConfig()
        val handled = request.onErrorResumeNext { e: Throwable -> Single.error(ErrorHandler.resolveError(e)) }
        val switchMapper = SwitchMapper(6)
        val mapped = handled.map(SwitchingFunctionWrapper(switchMapper, 21))
        val stateMapper = StateMapper(18)
        val resources = mapped.map(RewardsCallbackDispatcher(stateMapper, 16))
        // onErrorReturn turns any failure into a value, so doOnSuccess runs for errors as well as
        // for results.
        val withFallback = resources.onErrorReturn { MultiCallbackAdapter(16).apply(it) }
        val resultHandler = ExchangeResultHandler(this, 3)
        val disposable = withFallback.doOnSuccess(RewardsCallbackDispatcher(resultHandler, 17)).subscribe()
        disposables.add(disposable)
    }

    fun loadInitialData() {
        // Unlike loadExchangeList, errors here reach the fallback without first passing through
        // ErrorHandler.
        val request = repository.loadExchangeList()
        val stateMapper = StateMapper(21)
        val resources = request.map(RewardsCallbackDispatcher(stateMapper, 18))
        val withFallback = resources.onErrorReturn { MultiCallbackAdapter(15).apply(it) }
        val resultHandler = ExchangeResultHandler(this, 0)
        val disposable = withFallback.doOnSuccess(RewardsCallbackDispatcher(resultHandler, 13)).subscribe()
        disposables.add(disposable)
    }
}
