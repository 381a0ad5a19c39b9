package com.evbetor.app.ui.rx

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** A value that starts at [initial]; each observer gets the current value, then every new one. */
class RxSubject<T : Any>(initial: T) {
    private val subject = BehaviorSubject.createDefault(initial)

    fun observe(): Observable<T> = subject.hide()

    fun onNext(value: T) = subject.onNext(value)
}
