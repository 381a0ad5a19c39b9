/*
 * Gives the feedback form a repository and a PublishSubject of events. Subscribers get only events
 * emitted after they subscribe, and disposables gathered here are disposed in onCleared.
 */
package com.briveto.app.ui.feedback.submit

import androidx.lifecycle.ViewModel
import app.data.Repository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SubmitFeedBackViewModel(val repository: Repository) : ViewModel() {
    val disposables = CompositeDisposable()

    val subject: PublishSubject<Any> = PublishSubject.create()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
