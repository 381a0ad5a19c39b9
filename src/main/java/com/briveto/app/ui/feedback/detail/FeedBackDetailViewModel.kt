/*
 * Loads one feedback's details from the repository and publishes the outcome on feedSubject as a
 * success or error ComponentResource. The load starts as soon as the model is built and runs again
 * on each loadFeedDetails call.
 */
package com.briveto.app.ui.feedback.detail

import androidx.lifecycle.ViewModel
import app.core.MultiWrapper
import io.reactivex.disposables.CompositeDisposable
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.subjects.PublishSubject
import app.state.ComponentResource

class FeedBackDetailViewModel constructor(
    private val repository: MultiWrapper,
    private val feedId: Int
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so results emitted with no observer attached are lost.
     */
    val feedSubject = PublishSubject.create<ComponentResource<*>>()

    /**
     * Clearing disposables drops any load still pending.
     */
    override fun onCleared() = disposables.clear()

    fun loadFeedDetails() {
        repository.apply {
            getFeedDetails(feedId)
                .compose(ExceptionTransform.singleTransformer())
                .map { ComponentResource.success(it) }
                .onErrorReturn { ComponentResource.error(it) }
                // As CommentsViewModel's first page does: it waits for the screen that built this model to subscribe.
                .delay(400L, java.util.concurrent.TimeUnit.MILLISECONDS)
                .doOnSuccess { feedSubject.onNext(it) }
                .subscribe()
                .let { disposables.add(it) }
        }
    }

    init {
        loadFeedDetails()

    }
}
