package app.channel.recommend

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel

import app.api2.ApiService
import app.core.Singletons
import app.core3.ErrorHandler
import app.gift.reward.CallbackAdapter
import app.reactive.Single
import app.recommend2.ForwardingHandler
import app.util.ComposeUtils

import com.elritix.data.DelegatingFunction2
import com.elritix.data.ModelMapper
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.network.model.SubRecommendModel

import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.y0_2

class RecommendViewModel(
    val channelId: String,
    val repository: StoreRecommendRepository,
) : ViewModel() {

    val bag = CompositeDisposable()

    val recommendSubject = u0_2.f("create(...)")

    val messageSubject = ComposeUtils.createSubject("create(...)")

    init {
        // Constructing the view model starts a request immediately.
        loadRecommend()
    }

    public override fun onCleared() {
        // Disposes every subscription loadRecommend added, so no result arrives after clearing.
        bag.dispose()
    }

    fun loadRecommend() {
        val store = repository.coreStore
        val remote = store.remote
        // The section id is read on each call, so a reload picks up the current value.
        val sectionId = store.local.getSectionId()
        val single: Single<SubRecommendModel> = (remote.b as ApiService).getSubRecommend(channelId, sectionId)
        val shared = Singletons.instance
        val source = u0_2.v(single, single, "it")
        val forwarding = ForwardingHandler(source, 16)
        val forwarded = single.onErrorResumeNext(forwarding)
        val mapperFunction = DelegatingFunction2(2)
        val mapper = ModelMapper(mapperFunction, 0)
        val mapped = forwarded.map(mapper)
        val stateSource = y0_2(1)
        val stateCallback = CallbackAdapter(stateSource, 25)
        val withState = mapped.map(stateCallback)
        val errorHandler = ErrorHandler(29)
        val recovered = withState.onErrorReturn(errorHandler)
        val consumer = RecommendConsumer(this, 0)
        val resultCallback = CallbackAdapter(consumer, 26)
        val subscription = recovered.doOnSuccess(resultCallback).subscribe()
        // Each call adds one more subscription to the bag, and earlier ones stay active until
        // onCleared.
        bag.add(subscription)
    }
}
