/*
 * Loads store recommendations for one id as soon as the model is built and publishes the outcome
 * through recommendSubject. The request chain resolves errors, maps the response, wraps both
 * success and failure in a ComponentResource, and hands the result to LambdaDispatcher kind 0,
 * which calls recommendSubject.onNext. Each subscription is held in disposables until onCleared.
 */
package app.recommend

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import app.api2.ApiService
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.DelegatingOperator
import com.elritix.data.SwitchMapper
import com.elritix.data.network.model.StoreRecommendModel
import kotlinx.coroutines.y0_2
import io.reactivex.Single
import app.state.ComponentResource

class RecommendViewModel constructor(
    @JvmField val repo: StoreRecommendRepository,
    @JvmField val id: String
) : ViewModel() {
    @JvmField val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so an observer that subscribes after the emission misses
     * this result.
     */
    @JvmField val recommendSubject: io.reactivex.subjects.PublishSubject<Any> = PublishSubject.create()

    init {
        loadRecommend()
    }

    public override fun onCleared() {
        // Disposing here cancels any pending delayed delivery, so nothing reaches recommendSubject
        // after clearing.
        disposables.dispose()
    }

    // Requests the recommendations for this id and forwards every result to recommendSubject.
    fun loadRecommend() {
        val coreStore = repo.coreStore
        val requestId = id
        val section = coreStore.preferences.sectionId()
        val client = coreStore.apiService
        val single: Single<StoreRecommendModel> = (client.b as ApiService).getMoreRecommend(requestId, section, 0)
        val itemAdapter = io.reactivex.functions.Function<Throwable, Single<StoreRecommendModel>> { Single.error(com.elritix.data.transform.ExceptionTransform.resolveError(it)) }
        // Raw errors become resolved exceptions before mapping, so later steps see only resolved
        // errors.
        val withItems = single.onErrorResumeNext(itemAdapter)
        val mapper = SwitchMapper(22)
        val operator = DelegatingOperator(mapper, 17)
        val mapped = withItems.map(operator)
        val resultCallback = io.reactivex.functions.Function<Any?, ComponentResource<Any?>> { ComponentResource.success(it) }
        val wrapped = mapped.map(resultCallback)
        val errorMapper = io.reactivex.functions.Function<Throwable, ComponentResource<Any?>> { ComponentResource.error(it) }
        // Any failure, including one from mapping, becomes an error resource, so the subscriber
        // always gets a success signal.
        val resumed = wrapped.onErrorReturn(errorMapper)
        val dispatcher = LambdaDispatcher(this, 0)
        val subscriber = io.reactivex.functions.Consumer<Any?>(dispatcher::invoke)
        // As CommentsViewModel's first page does: the result waits for the screen that built this model to subscribe.
        val disposable: io.reactivex.disposables.Disposable = resumed.delay(400L, java.util.concurrent.TimeUnit.MILLISECONDS).doOnSuccess(subscriber).subscribe()
        disposables.add(disposable)
    }
}
