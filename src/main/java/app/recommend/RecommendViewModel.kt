package app.recommend

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import com.elritix.data.BookRepositoryHolder
import com.elritix.data.DelegatingOperator
import com.elritix.data.SwitchMapper
import com.elritix.data.network.model.StoreRecommendModel
import common.LazyProvider
import handlers.ResultMapper
import kotlinx.coroutines.y0_2
import app.order.ForwardingCallback
import rx.SingleStream
import app.state.ComponentResource
import subrecommend.LambdaAdapter

class RecommendViewModel constructor(
    @JvmField val repo: BookRepositoryHolder,
    @JvmField val id: String
) : ViewModel() {
    @JvmField val disposables = io.reactivex.disposables.CompositeDisposable()
    @JvmField val recommendSubject: io.reactivex.subjects.c_2<ComponentResource<*>> = u0_2.f("create(...)")

    /**
     * init comes after the property declarations, so disposables and recommendSubject already
     * exist when the load starts. Moving it above them would leave both null during loadRecommend.
     */
    init {
        loadRecommend()
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    // Requests the recommendations for this id and forwards every result to recommendSubject.
    fun loadRecommend() {
        val coreStore = repo.coreStore
        val requestId = id
        val section = coreStore.localStore.currentSection()
        val client = coreStore.apiClient
        val single: SingleStream<StoreRecommendModel> = (client.b as ApiService).getMoreRecommend(requestId, section, 0)
        val provider = LazyProvider.provider
        val itemHandler = u0_2.v(single, single, "it")
        val itemAdapter = LambdaAdapter(itemHandler, 16)
        val withItems = single.onErrorResumeNext(itemAdapter)
        val mapper = SwitchMapper(22)
        val operator = DelegatingOperator(mapper, 17)
        val mapped = withItems.map(operator)
        val resultHandler = y0_2(13)
        val resultCallback = ForwardingCallback(resultHandler, 21)
        val wrapped = mapped.map(resultCallback)
        val errorMapper = ResultMapper(12)
        val resumed = wrapped.onErrorReturn(errorMapper)
        // Branch 0 of the dispatcher pushes each result into recommendSubject.
        val dispatcher = LambdaDispatcher(this, 0)
        val subscriber = ForwardingCallback(dispatcher, 22)
        val disposable: io.reactivex.disposables.Disposable = resumed.doOnSuccess(subscriber).subscribe()
        // Adding the subscription to disposables ties its lifetime to this ViewModel, which
        // onCleared ends.
        disposables.add(disposable)
    }
}
