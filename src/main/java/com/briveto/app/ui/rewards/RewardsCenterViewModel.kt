/*
 * Drives a rewards center screen through RxJava subjects. Callers push requests onto the request
 * subjects, and the init block wires each one through flatMapSingle into a Single built by an
 * action handler, with a second handler applied to every result. Task and exchange requests are
 * throttled; the others are not. The check-in, reading-task and ad cards are kept as the latest
 * value of BehaviorSubjects, which the update methods set and the mark and consume methods read,
 * copy and re-emit. Every subscription goes into one CompositeDisposable that onCleared disposes.
 */
package com.briveto.app.ui.rewards

import androidx.lifecycle.ViewModel

import app.api2.ApiService
import app.core3.ErrorHandler
import app.model.WelfareSignItem
import app.reward.CheckInGroup
import app.ad.config.AdConfig2
import app.model.BenefitItem
import app.model.MissionData
import app.reward.AdsGroup
import app.reward.AdsItem
import app.reward.ReadGroup
import com.briveto.app.ui.library.MultiCallbackAdapter
import com.briveto.app.ui.library.StateMapper
import com.briveto.app.view.actiondialog.viewmodel.ResponseMapper
import com.elritix.data.CoreDataSource
import com.elritix.data.DelegatingFunction
import com.elritix.data.ExchangeRepository
import com.elritix.data.WelfareRepository
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import model.Benefits
import app.state.ComponentResource
import app.state.LoadingState
import app.util.ComposeUtils

import java.util.concurrent.TimeUnit

class RewardsCenterViewModel(
    val repository: WelfareRepository,
    val profileRepo: CoreDataSource,
    val exchangeRepo: ExchangeRepository
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val initRequestSubject = BehaviorSubject.create<Any>()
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
    val toastSubject = BehaviorSubject.create<Any>()

    val navigateSubject = BehaviorSubject.create<AdsGroup>()
    val dialogSubject = BehaviorSubject.create<ReadGroup>()
    val errorSubject = BehaviorSubject.create<Any>()

    val rewardsSubject = ComposeUtils.createSubject("create(...)")

    fun refreshBalance() {
        // A loading state is emitted before the request starts
        loadingStateSubject.onNext(ComponentResource(LoadingState, null))
        // The success and failure handlers carry the whole outcome, since subscribe() is given no
        // consumer of its own.
        val request = profileRepo.getShareInfo(2, 0)
        val withSuccess = request.doOnSuccess(RewardsCallbackAdapter(RewardsActionHandler(this, 15), 5))
        val disposable = withSuccess.doOnError(RewardsCallbackAdapter(RewardsActionHandler(this, 1), 6)).subscribe()
        disposables.add(disposable)
    }

    init {
        // Runs before the pipelines below are wired. It needs only disposables and the
        // repositories, which are already set because Kotlin runs property initializers and init
        // blocks in declaration order.
        loadBenefits()

        // flatMapSingle subscribes to a new Single for each request and may have several in
        // flight, so results can arrive in a different order than their requests.
        val benefitsFlow = benefitsRequestSubject.flatMapSingle(RewardsCallbackAdapter(RewardsActionHandler(this, 0), 10) as Function<Any, Single<Any>>)
        val benefitsHandler = RewardsCallbackAdapter(RewardsActionHandler(this, 9), 20)
        disposables.add(
            benefitsFlow.doOnNext(benefitsHandler).subscribe()
        )

        val unit = TimeUnit.MILLISECONDS
        // throttleFirst lets a request through and then drops any other within 300 ms of it: taps
        // at 0, 100 and 350 ms let through those at 0 and 350.
        val taskRequests = taskRequestSubject.throttleFirst(300L, unit)
        val taskFlow = taskRequests.flatMapSingle(RewardsCallbackAdapter(RewardsActionHandler(this, 7), 14) as Function<Any, Single<Any>>)
        val taskHandler = RewardsCallbackAdapter(RewardsActionHandler(this, 8), 15)
        disposables.add(
            taskFlow.doOnNext(taskHandler).subscribe()
        )

        // Check-in requests, fed by onTaskClick, are not throttled, so every push starts its own
        // Single.
        val checkInFlow = checkInRequestSubject.flatMapSingle(RewardsCallbackAdapter(RewardsActionHandler(this, 2), 7) as Function<Any, Single<Any>>)
        val checkInHandler = RewardsCallbackAdapter(RewardsActionHandler(this, 3), 8)
        disposables.add(
            checkInFlow.doOnNext(checkInHandler).subscribe()
        )

        val refreshFlow = refreshRequestSubject.flatMapSingle(RewardsCallbackAdapter(RewardsActionHandler(this, 10), 16) as Function<Any, Single<Any>>)
        val refreshHandler = RewardsCallbackAdapter(RewardsActionHandler(this, 11), 17)
        disposables.add(
            refreshFlow.doOnNext(refreshHandler).subscribe()
        )

        val exchangeRequests = exchangeRequestSubject.throttleFirst(300L, unit)
        val exchangeFlow = exchangeRequests.flatMapSingle(RewardsCallbackAdapter(RewardsActionHandler(this, 5), 12) as Function<Any, Single<Any>>)
        val exchangeHandler = RewardsCallbackAdapter(RewardsActionHandler(this, 6), 13)
        disposables.add(
            exchangeFlow.doOnNext(exchangeHandler).subscribe()
        )
    }

    /**
     * Reloads the whole page, as a pull to refresh does.
     */
    fun refresh() {
        loadBenefits()
    }

    /**
     * A task whose action was done (a page read, a game played) is reported finished.
     */
    fun onTaskClick(mission: BenefitItem) {
        // The mission is handled by the unthrottled check-in pipeline wired in init.
        checkInRequestSubject.onNext(mission)
    }

    /**
     * Receives the reward of a finished task.
     */
    fun requestCheckIn(mission: BenefitItem) {
        // The mission enters the task pipeline, where a push within 300 ms of the last one let
        // through is dropped.
        taskRequestSubject.onNext(mission)
    }

    /**
     * The check-in card of the page, with whether today's check-in ad can be watched and what it
     * pays.
     */
    fun updateCheckIn(
        welfareList: List<WelfareSignItem>,
        todayPremium: String,
        tomorrowPremium: String,
        todayDate: String,
        signedCount: Int,
        todayIndex: Int,
    ) {
        // The new group replaces the latest value, so the mark and consume methods below act on
        // this one.
        toastSubject.onNext(
            CheckInGroup(welfareList, todayPremium, tomorrowPremium, todayDate, signedCount, todayIndex, 0, "", "")
        )
    }

    /**
     * Today's check-in went through: today is shown signed.
     */
    fun markCheckInClaimed(taskStep: Int) {
        // Does nothing until updateCheckIn has emitted, or when the latest value is not a
        // CheckInGroup.
        val group = toastSubject.value as? CheckInGroup ?: return
        toastSubject.onNext(group.copy(welfareList = group.welfareList.map {
            // Only entries whose date string equals todayDate exactly become signed; every other
            // entry and group field is kept as it was.
            if (it.date == group.todayDate) it.copy(status = "signed") else it
        }))
    }

    /**
     * The check-in ad was watched; it is not offered again today.
     */
    fun consumeCheckIn() {
        val group = toastSubject.value as? CheckInGroup ?: return
        // copy changes only checkInAdValid, and re-emitting the whole group lets subscribers
        // redraw the card.
        toastSubject.onNext(group.copy(checkInAdValid = 0))
    }

    /**
     * The reading tasks whose rewards were received are shown received.
     */
    fun markReadTaskClaimed(ids: List<Int>) {
        val group = dialogSubject.value ?: return
        dialogSubject.onNext(ReadGroup(group.items.map {
            // isSelected is set on each copy from its original after copy(), so the selection
            // survives the status change; items whose id is not in ids are reused unchanged.
            if (it.id in ids) it.copy(statusCode = "already_received").also { copy -> copy.isSelected = it.isSelected } else it
        }))
    }

    /**
     * The rewarded ads of the page, one item per ad placement.
     */
    fun updateNavigateList(items: List<AdConfig2>) {
        // One AdsItem per config, in the same order; an empty list emits an empty group, replacing
        // the ads shown before.
        navigateSubject.onNext(AdsGroup(items.map {
            AdsItem(it.reward, it.showNum, it.nextAdIntervalTime, it.lastShowTime, it.id, it.page)
        }))
    }

    override fun onCleared() {
        // Once disposed, the composite also disposes anything added later, so a load started after
        // this is cancelled at once.
        disposables.dispose()
    }

    fun claimDailyReward() {
        val balance = exchangeRepo.loadExchangeList()
        val mapped = balance.map(RewardsCallbackAdapter(StateMapper(16), 28))
        val withSuccess = mapped.doOnSuccess(RewardsCallbackDispatcher(RewardsActionHandler(this, 14), 3))
        // onErrorReturn comes after doOnSuccess, so the fallback built from the error never
        // reaches the success handler; only a loaded list does.
        val disposable = withSuccess.onErrorReturn { MultiCallbackAdapter(11).apply(it) }.subscribe()
        disposables.add(disposable)
    }

    fun loadBenefits() {
        val balance = exchangeRepo.loadExchangeList()
        val welfare = repository.fetchWelfareSign()
        val benefits = repository.coreStore.getRemote().getDailyWelfare()
        // Only a failure of the daily welfare call is passed through ErrorHandler.resolveError;
        // balance and sign-in failures reach zip as thrown.
        val handledBenefits = benefits.onErrorResumeNext { e: Throwable -> Single.error(ErrorHandler.resolveError(e)) }
        val mappedBenefits = handledBenefits.map(DelegatingFunction(ResponseMapper(18), 5))
            .map { MissionData((it as Benefits).first, it.second, it.third) }
        // Combines balance, welfare data and benefits into one result
        val zipped = Single.zip(balance, welfare, mappedBenefits, MultiCallbackAdapter(3))
        val mapped = zipped.map(RewardsCallbackAdapter(StateMapper(13), 9))
        // The fallback sits before doOnSuccess, so the final handler receives either the mapped
        // state or the value built from the error.
        val handled = mapped.onErrorReturn { MultiCallbackAdapter(4).apply(it) }
        val disposable = handled.doOnSuccess(RewardsCallbackAdapter(RewardsActionHandler(this, 4), 11)).subscribe()
        disposables.add(disposable)
    }
}
