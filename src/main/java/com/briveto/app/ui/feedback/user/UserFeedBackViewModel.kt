/*
 * Loads feedback pages of 15 from the repository and publishes each outcome as a Result on a
 * PublishSubject. The subject does not replay, so only a subscriber present when a page arrives
 * sees it.
 */
package com.briveto.app.ui.feedback.user

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.FeedbackDetail as UserFeed
import app.core.MultiWrapper as FeedbackRepository

class UserFeedBackViewModel(val repository: FeedbackRepository) : ViewModel() {
    val subject: PublishSubject<Result<List<UserFeed>>> = PublishSubject.create()
    val disposables = CompositeDisposable()

    init {
        loadFeeds(0)
    }

    override fun onCleared() = disposables.clear()

    /**
     * offset is the number of rows already listed, and 0 asks for the first page.
     */
    fun loadFeeds(offset: Int) {
        val disposable = repository.getMyFeedbackList(offset, 15)
            .map { Result.success(it) }
            .onErrorReturn { Result.failure<List<UserFeed>>(it) }
            // As CommentsViewModel's first page does: it waits for the screen that built this model to subscribe.
            .delay(if (offset == 0) 400L else 0L, java.util.concurrent.TimeUnit.MILLISECONDS)
            .doOnSuccess { subject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }
}
