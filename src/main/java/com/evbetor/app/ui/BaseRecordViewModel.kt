package com.evbetor.app.ui

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Base of the old account's record-list models: the subscriptions their screens clear. */
open class BaseRecordViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
