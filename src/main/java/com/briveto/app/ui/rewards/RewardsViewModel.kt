/*
 * Loads welfare sign-in data once at construction and serves later load requests through RxJava
 * subjects. The first load is mapped and has failures replaced by a fallback value, then goes to
 * RewardsEventHandler type 0, which puts it on toastSubject. Each push on loadRequestSubject runs
 * type 1, which returns a recommendations Single, and each of its results goes to type 2, which
 * forwards it to claimRequestSubject. onCleared disposes every subscription.
 */
package com.briveto.app.ui.rewards

import androidx.lifecycle.ViewModel

import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.elritix.data.AppInfoRepository
import com.elritix.data.WelfareRepository
import app.core2.AppGlobals
import app.util.ComposeUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class RewardsViewModel(val repository: WelfareRepository) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val loadRequestSubject = ComposeUtils.createSubject("create(...)")
    val claimRequestSubject = ComposeUtils.createSubject("create(...)")

    /**
     * Read once from AppGlobals when the view model is built.
     */
    val rewardsState: AppInfoRepository = AppGlobals.appInfo()

    val claimResultSubject = BehaviorSubject.create<Any>()
    val toastSubject = BehaviorSubject.create<Any>()
    val errorSubject = BehaviorSubject.create<Any>()

    init {
        val welfare = repository.fetchWelfareSign()
        val mapped = welfare.map(RewardsCallbackDispatcher(StateMapper(22), 6))
        val handled = mapped.onErrorReturn { MultiCallbackAdapter(13).apply(it) }
        val withSuccess = handled.doOnSuccess(RewardsCallbackDispatcher(RewardsEventHandler(this, 0), 7))
        val errorCallback = MultiCallbackAdapter(StateMapper(20), 14)
        disposables.add(withSuccess.doOnError(errorCallback).subscribe())

        // Each load request is turned into a new welfare request
        val loadFlow = loadRequestSubject.flatMapSingle(
            RewardsCallbackDispatcher(RewardsEventHandler(this, 1), 8) as Function<Any, Single<Any>>
        )
        // Type 2 forwards each loaded result to claimRequestSubject, which is set before init runs
        // because it is declared above it.
        val loadHandler = RewardsCallbackDispatcher(RewardsEventHandler(this, 2), 4)
        disposables.add(
            loadFlow.doOnNext(loadHandler).subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
