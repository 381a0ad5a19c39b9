package com.briveto.app.ui.rewards.exchange

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.rewards.RewardsCallbackDispatcher
import com.elritix.data.CacheClearAction
import com.elritix.data.ExchangeRepository
import com.elritix.data.SwitchMapper
import com.elritix.data.SwitchingFunctionWrapper
import com.elritix.data.network.request.ExchangeFreeAdTimeModel
import app.core3.ErrorHandler
import kotlinx.coroutines.y0_2
import app.state.ComponentResource
import app.state.LoadingState
import rx.RxTransformers

/**
 * Each request passes its result to ExchangeResultHandler with its own index: 0 for the initial
 * load, 1 for consume, 2 for free ad time and 3 for the exchange list.
 */
class ExchangeViewModel(val repository: ExchangeRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Properties are set in declaration order, so all subjects exist before the init block starts
     * the first load.
     */
    val infoSubject = u0_2.f("create(...)")
    val adTimeSubject = u0_2.f("create(...)")

    val consumeSubject = u0_2.f("create(...)")
    val listSubject = u0_2.f("create(...)")

    init {
        // created and discarded, never stored
        io.reactivex.subjects.c_2<Any>()
        // The first load starts as soon as the view model is created, before any observer is
        // attached.
        loadInitialData()
    }

    override fun onCleared() {
        // Runs when the view model is destroyed. Every request below registers its subscription in
        // disposables for this call.
        disposables.dispose()
    }

    fun consumeVoucher(adId: Int, consumeKey: String) {
        val loading = ComponentResource<Any>(LoadingState, null)
        // Loading is emitted before the request is built, so observers can show progress at once.
        consumeSubject.onNext(loading)
        val repository = this.repository
        val remote = repository.coreStore.remote
        val request = (remote.b as ApiService)
            .consumeExchange(mapOf("consume_key" to consumeKey))
            .c(CacheClearAction(repository, 1))
        val lazyTransformer = RxTransformers.lazyTransformer
        val errorHandler = ErrorHandler(y0_2(19), 15)
        val completable = request.onErrorResumeNext(errorHandler)
        // The ad id goes to ExchangeEmitTask with 1 here and with 0 in requestFreeAdTime, which
        // keeps the two paths apart.
        val withCompletion = completable.c(ExchangeEmitTask(this, adId, 1))
        val resultHandler = ExchangeResultHandler(this, 1)
        val disposable = withCompletion.d(RewardsCallbackDispatcher(resultHandler, 14)).e()
        // Registered so that onCleared can end it.
        disposables.add(disposable)
    }

    fun requestFreeAdTime(adId: Int, type: Int) {
        val loading = ComponentResource<Any>(LoadingState, null)
        adTimeSubject.onNext(loading)
        val repository = this.repository
        val request = (repository.coreStore.remote.b as ApiService)
            .exchangeFreeAdTime(ExchangeFreeAdTimeModel(adId, type))
            .c(CacheClearAction(repository, 0))
        val lazyTransformer = RxTransformers.lazyTransformer
        val errorHandler = ErrorHandler(y0_2(19), 15)
        val completable = request.onErrorResumeNext(errorHandler)
        val withCompletion = completable.c(ExchangeEmitTask(this, adId, 0))
        val resultHandler = ExchangeResultHandler(this, 2)
        val disposable = withCompletion.d(RewardsCallbackDispatcher(resultHandler, 15)).e()
        disposables.add(disposable)
    }

    fun loadExchangeList() {
        // This calls the API directly instead of the repository's loadExchangeList used by
        // loadInitialData.
        val request = (repository.coreStore.remote.b as ApiService).getReaderExchangeList()
        val lazyTransformer = RxTransformers.lazyTransformer
        val errorMapper = u0_2.v(request, request, "it")
        val errorHandler = ErrorHandler(errorMapper, 16)
        val handled = request.onErrorResumeNext(errorHandler)
        val switchMapper = SwitchMapper(6)
        val mapped = handled.map(SwitchingFunctionWrapper(switchMapper, 21))
        val stateMapper = StateMapper(21)
        val resources = mapped.map(RewardsCallbackDispatcher(stateMapper, 16))
        val withFallback = resources.onErrorReturn(MultiCallbackAdapter(16))
        val resultHandler = ExchangeResultHandler(this, 3)
        val disposable = withFallback.doOnSuccess(RewardsCallbackDispatcher(resultHandler, 17)).subscribe()
        disposables.add(disposable)
    }

    fun loadInitialData() {
        val request = repository.loadExchangeList()
        val stateMapper = StateMapper(22)
        val resources = request.map(RewardsCallbackDispatcher(stateMapper, 18))
        val withFallback = resources.onErrorReturn(MultiCallbackAdapter(15))
        val resultHandler = ExchangeResultHandler(this, 0)
        val disposable = withFallback.doOnSuccess(RewardsCallbackDispatcher(resultHandler, 13)).subscribe()
        disposables.add(disposable)
    }
}
