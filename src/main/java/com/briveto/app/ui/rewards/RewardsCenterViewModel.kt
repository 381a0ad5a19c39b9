package com.briveto.app.ui.rewards

import androidx.fragment.app.u0_2
import androidx.lifecycle.ViewModel

import adapter.ResultAdapter
import app.api2.ApiService
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.elritix.data.CoreDataSource
import com.elritix.data.DelegatingFunction
import com.elritix.data.ExchangeRepository
import com.elritix.data.WelfareRepository
import reactive.SingleTask
import app.state.ComponentResource
import app.state.LoadingState
import app.util.ComposeUtils
import util.LazyDefaults

import java.util.concurrent.TimeUnit

/**
 * Every stream started in this class is passed to disposables, and d() hands that same container
 * to e(). Add any new stream there so it shares the view model's lifetime.
 */
class RewardsCenterViewModel(
    val repository: WelfareRepository,
    val profileRepo: CoreDataSource,
    val exchangeRepo: ExchangeRepository
) : ViewModel() {

    /**
     * Must stay above init. Kotlin runs property initializers and init blocks in source order, so
     * disposables and every subject have to exist before init calls loadBenefits().
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val initRequestSubject = u0_2.f("create(...)")
    val benefitsRequestSubject = ComposeUtils.createSubject("create(...)")
    val checkInRequestSubject = ComposeUtils.createSubject("create(...)")
    val taskRequestSubject = ComposeUtils.createSubject("create(...)")
    val exchangeRequestSubject = ComposeUtils.createSubject("create(...)")
    val refreshRequestSubject = ComposeUtils.createSubject("create(...)")

    val benefitsResultSubject = ComposeUtils.createSubject("create(...)")
    val checkInResultSubject = ComposeUtils.createSubject("create(...)")
    val taskResultSubject = ComposeUtils.createSubject("create(...)")
    val exchangeResultSubject = ComposeUtils.createSubject("create(...)")
    val refreshResultSubject = ComposeUtils.createSubject("create(...)")
    val loadingStateSubject = ComposeUtils.createSubject("create(...)")
    val toastSubject = u0_2.f("create(...)")

    val navigateSubject = u0_2.f("create(...)")
    val dialogSubject = u0_2.f("create(...)")
    val errorSubject = u0_2.f("create(...)")

    val rewardsSubject = ComposeUtils.createSubject("create(...)")

    /**
     * Each call starts a new chain and adds it to disposables. An earlier call's chain is not
     * cancelled here, so repeated calls can run side by side.
     */
    fun refreshBalance() {
        // A loading state is emitted before the request starts
        loadingStateSubject.onNext(ComponentResource(LoadingState, null))
        val request = profileRepo.getShareInfo(2, 0)
        val withSuccess = request.doOnSuccess(RxLambdaAdapter(RewardsCenterActions(this, 15), 5))
        val disposable = withSuccess.doOnError(RxLambdaAdapter(RewardsCenterActions(this, 1), 6)).subscribe()
        disposables.add(disposable)
    }

    init {
        // Runs before any subject below is wired, so this first load does not wait for a push into
        // benefitsRequestSubject.
        loadBenefits()

        // Each RewardsCenterActions index appears once in this class (0 to 11, 14 and 15), so
        // every step and handler has its own action.
        val benefitsFlow = io.reactivex.internal.operators.observable.o_2(
            benefitsRequestSubject,
            RxLambdaAdapter(RewardsCenterActions(this, 0), 10),
            1
        )
        val benefitsHandler = RxLambdaAdapter(RewardsCenterActions(this, 9), 20)
        val defaultConsumer = io.reactivex.internal.functions.b_2.d
        val defaultAction = io.reactivex.internal.functions.b_2.c
        disposables.add(
            benefitsFlow.doOnNext(benefitsHandler).subscribe()
        )

        val unit = TimeUnit.MILLISECONDS
        // Only the task and exchange streams go through f with 300 in milliseconds. The others are
        // wired straight from their subjects.
        val taskRequests = taskRequestSubject.f(300L, unit)
        val taskFlow = io.reactivex.internal.operators.observable.o_2(
            taskRequests,
            RxLambdaAdapter(RewardsCenterActions(this, 7), 14),
            1
        )
        val taskHandler = RxLambdaAdapter(RewardsCenterActions(this, 8), 15)
        disposables.add(
            taskFlow.doOnNext(taskHandler).subscribe()
        )

        val checkInFlow = io.reactivex.internal.operators.observable.o_2(
            checkInResultSubject,
            RxLambdaAdapter(RewardsCenterActions(this, 2), 7),
            1
        )
        val checkInHandler = RxLambdaAdapter(RewardsCenterActions(this, 3), 8)
        disposables.add(
            checkInFlow.doOnNext(checkInHandler).subscribe()
        )

        val refreshFlow = io.reactivex.internal.operators.observable.o_2(
            refreshRequestSubject,
            RxLambdaAdapter(RewardsCenterActions(this, 10), 16),
            1
        )
        val refreshHandler = RxLambdaAdapter(RewardsCenterActions(this, 11), 17)
        disposables.add(
            refreshFlow.doOnNext(refreshHandler).subscribe()
        )

        val exchangeRequests = exchangeResultSubject.f(300L, unit)
        val exchangeFlow = io.reactivex.internal.operators.observable.o_2(
            exchangeRequests,
            RxLambdaAdapter(RewardsCenterActions(this, 5), 12),
            1
        )
        val exchangeHandler = RxLambdaAdapter(RewardsCenterActions(this, 6), 13)
        disposables.add(
            exchangeFlow.doOnNext(exchangeHandler).subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds another chain to disposables. Nothing here stops a second claim while the
     * first is still pending.
     */
    fun claimDailyReward() {
        val balance = exchangeRepo.getBalance()
        val mapped = balance.map(RxLambdaAdapter(StateMapper(16), 28))
        val withSuccess = mapped.doOnSuccess(RxCallbackAdapter(RewardsCenterActions(this, 14), 3))
        val disposable = withSuccess.onErrorReturn(MultiCallbackAdapter(11)).subscribe()
        disposables.add(disposable)
    }

    fun loadBenefits() {
        val balance = exchangeRepo.getBalance()
        val welfare = repository.loadWelfare()
        // This is an unchecked cast. A remote api that is not an ApiService throws
        // ClassCastException, and because init calls loadBenefits, that can happen during
        // construction.
        val benefits = (repository.dataSource.remote.api as ApiService).getBenefits()
        val lazyValue = LazyDefaults.lazyValue
        val resultSource = u0_2.v(benefits, benefits, "it")
        val handledBenefits = benefits.onErrorResumeNext(ResultAdapter(resultSource, 16))
        val mappedBenefits = handledBenefits.map(DelegatingFunction(ResponseMapper(18), 5))
        // Combines balance, welfare data and benefits into one result
        val zipped = SingleTask.zip(balance, welfare, mappedBenefits, MultiCallbackAdapter(3))
        val mapped = zipped.map(RxLambdaAdapter(StateMapper(13), 9))
        val handled = mapped.onErrorReturn(MultiCallbackAdapter(4))
        val disposable = handled.doOnSuccess(RxLambdaAdapter(RewardsCenterActions(this, 4), 11)).subscribe()
        disposables.add(disposable)
    }
}
