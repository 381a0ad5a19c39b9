package com.evbetor.app.ui.account

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import app.client.main.ui.BaseRecordViewModel
import app.shared.domain.model.User
import app.shared.domain.repository.MessageRepository

/**
 * Caches the current user for MyAccountFragment.
 */
class MyAccountViewModel(
    private val repository: MessageRepository
) : BaseRecordViewModel() {
    val mSubscription: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Keeps only the most recent user and replays it to each new subscriber.
     */
    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()

    fun messageLoad() {
        // Each repository emission replaces the cached user.
        val disposable = repository.getUser()
            .doOnNext { userSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

}
