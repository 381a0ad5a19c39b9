/*
 * Loads a channel's recommendations on construction and publishes each outcome, success or error,
 * as a ComponentResource on recommendSubject. Extra pages passed to addMoreBooks are wrapped and
 * published on messageSubject instead. Every load subscription goes into bag, which onCleared
 * disposes.
 */
package app.channel.recommend

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel

import app.api2.ApiService
import app.model.Book
import app.state.ComponentResource
import app.state.EmptyResult
import app.state.SuccessState
import app.util.ComposeUtils

import com.elritix.data.DelegatingOperator
import com.elritix.data.StoreRecommendRepository
import com.elritix.data.SwitchMapper
import io.reactivex.Single
import com.elritix.data.network.model.SubRecommendModel

import io.reactivex.disposables.CompositeDisposable

class RecommendViewModel(
    val channelId: String,
    val repository: StoreRecommendRepository,
) : ViewModel() {

    val bag = CompositeDisposable()

    val recommendSubject = PublishSubject.create<Any>()

    val messageSubject = ComposeUtils.createSubject("create(...)")

    init {
        // channelId must parse as an Int, because loadRecommend converts it with toInt. A
        // non-numeric id throws here and fails construction.
        loadRecommend()
    }

    public override fun onCleared() {
        bag.dispose()
    }

    fun loadRecommend() {
        val store = repository.coreStore
        val remote = store.apiService
        val sectionId = store.preferences.sectionId()
        val single: Single<SubRecommendModel> = (remote.b as ApiService).getSubRecommend(channelId.toInt(), sectionId)
        val forwarded = single.onErrorResumeNext(io.reactivex.functions.Function { e: Throwable -> Single.error(com.elritix.data.transform.ExceptionTransform.resolveError(e)) })
        val mapped = forwarded.map(DelegatingOperator(SwitchMapper(29), 26))
        val withState = mapped.map { ComponentResource.success(it) }
        // Failures become error resources at this step, so subscribers get errors as ordinary
        // emissions and the stream never ends in an error.
        val recovered = withState.onErrorReturn { ComponentResource.error(it) }
        // As CommentsViewModel's first page does: the first result (the init's, with the bag still empty) waits 400 ms for the
        // fragment that built this model to subscribe.
        val subscription = recovered.delay(if (bag.size() == 0) 400L else 0L, java.util.concurrent.TimeUnit.MILLISECONDS).doOnSuccess { recommendSubject.onNext(it) }.subscribe()
        // Disposing bag in onCleared cancels any load still in its request or delay, so nothing is
        // pushed after the model is cleared.
        bag.add(subscription)
    }

    /** A later page of the channel's books (the load-more listener's); none ends the paging. */
    fun addMoreBooks(books: List<Book>) {
        messageSubject.onNext(if (books.isEmpty()) ComponentResource(EmptyResult, books) else ComponentResource(SuccessState, books))
    }
}
