/*
 * Holds the current user for MyAccountFragment: messageLoad subscribes to the repository's user
 * stream and republishes each user into userSubject.
 */
package com.evbetor.app.ui.account

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import com.evbetor.app.ui.BaseRecordViewModel
import app.book.UserEntity as User
import com.elritix.data.CoreStore as MessageRepository

class MyAccountViewModel(
    private val repository: MessageRepository
) : BaseRecordViewModel() {
    val mSubscription: CompositeDisposable by lazy { CompositeDisposable() }
    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()

    /**
     * Each call adds another subscription, and its disposable goes to addDisposable from the base
     * class.
     */
    fun messageLoad() {
        val disposable = repository.observeUser()
            .doOnNext { userSubject.onNext(it) }
            .subscribe()
        addDisposable(disposable)
    }

}
