package com.briveto.app

import androidx.lifecycle.ViewModel
import app.adapter.DatabaseHolder
import app.util.ComposeUtils

class RepositoryViewModel(val repository: DatabaseHolder) : ViewModel() {
    val subject: io.reactivex.subjects.PublishSubject<Any> = ComposeUtils.newReactiveSubject("create(...)")
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Disposes every subscription registered in disposables.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
