/*
 * Submits an error report through WelfareRepository. A successful result is wrapped in a
 * ComponentResource with SuccessState, and onErrorReturn turns a failure into a value so the chain
 * does not end in error. doOnSuccess then hands that value to a SettingsDispatcher built around
 * this view model before the empty subscribe.
 */
package com.briveto.app.ui.web

import io.reactivex.subjects.PublishSubject
import androidx.lifecycle.ViewModel
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.ui.rewards.RewardsDispatcher
import com.briveto.app.ui.settings.SettingsDispatcher
import com.elritix.data.WelfareRepository
import app.core2.AppGlobals
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import app.state.ComponentResource
import app.state.SuccessState

class MessageViewModel(
) : ViewModel() {

    private val repository = WelfareRepository(AppGlobals.store, 1)

    /**
     * Holds every sendMessage subscription so onCleared can dispose of them when the view model is
     * cleared.
     */
    private val disposables = CompositeDisposable()

    val sendSubject = PublishSubject.create<Any>()

    /**
     * Returns the same subject object, not a copy.
     */
    val sendState get() = sendSubject

    override fun onCleared() {
        disposables.dispose()
    }

    fun sendMessage(content: String, source: String?, photo: File?) {
        disposables.add(
            repository.submitErrorReport(content, source, photo)
                .map<Any> { ComponentResource(SuccessState, it) }
                .onErrorReturn(MultiCallbackAdapter(19) as io.reactivex.functions.Function<Throwable, Any>)
                .doOnSuccess(SettingsDispatcher(RewardsDispatcher(this, 4), 16))
                .subscribe()
        )
    }
}
