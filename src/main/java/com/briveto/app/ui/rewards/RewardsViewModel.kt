package com.briveto.app.ui.rewards

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel

import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.elritix.data.AppInfoRepository
import com.elritix.data.WelfareRepository
import app.core2.AppGlobals
import app.util.ComposeUtils

class RewardsViewModel(val repository: WelfareRepository) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val loadRequestSubject = ComposeUtils.createSubject("create(...)")
    val claimRequestSubject = ComposeUtils.createSubject("create(...)")

    val rewardsState: AppInfoRepository = AppGlobals.appInfo()

    val claimResultSubject = u0_2.f("create(...)")
    val toastSubject = u0_2.f("create(...)")
    val errorSubject = u0_2.f("create(...)")

    /**
     * Runs after every property above is set, so disposables and all subjects exist before the
     * first welfare load starts. Properties moved below this block would not be ready yet.
     */
    init {
        // This initial load runs once, at construction. Its result goes to handler type 0, which
        // pushes it into toastSubject.
        val welfare = repository.loadWelfare()
        val mapped = welfare.map(RxCallbackAdapter(StateMapper(18), 6))
        val handled = mapped.onErrorReturn(MultiCallbackAdapter(13))
        val withSuccess = handled.doOnSuccess(RxCallbackAdapter(RewardsEventHandler(this, 0), 7))
        val errorCallback = MultiCallbackAdapter(StateMapper(20), 14)
        disposables.add(withSuccess.doOnError(errorCallback).subscribe())

        // Each load request is turned into a new welfare request
        val loadFlow = io.reactivex.internal.operators.observable.o_2(
            loadRequestSubject,
            RxCallbackAdapter(RewardsEventHandler(this, 1), 8),
            1
        )
        // Type 2 forwards each load result into claimRequestSubject.
        val loadHandler = RxCallbackAdapter(RewardsEventHandler(this, 2), 4)
        val defaultConsumer = io.reactivex.internal.functions.b_2.d
        val defaultAction = io.reactivex.internal.functions.b_2.c
        disposables.add(
            loadFlow.doOnNext(loadHandler).subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
