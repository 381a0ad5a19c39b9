/*
 * Performs one step of the check-in dialog flow against the dialog's shared fields, with the
 * action code picking the step. Code 0 handles the dialog button: depending on dialog.rewardCount
 * it shows a rewarded ad, or it shows rewardView and requests a claim. Code 1 builds or updates
 * the CheckInState in the view model's claimResultSubject from a loaded WelfareSign and the
 * check-in ad's readiness. Code 2 renders that state into the dialog and stores clickCount,
 * shownCount and pendingCount. Code 3 handles the claim result and reads those three fields, so
 * code 2 must run before it. Any other code stores the task group state in dialog.rewardState.
 */
package com.briveto.app.ui.home

import androidx.fragment.app.u0_2

import app.reward.CheckInGroup as CheckInState
import reward.State as RewardStatus
import app.reward.AdsGroup as TaskGroupState

import com.obvevel.app.R
import com.elritix.domain.model.DialogRecommend
import com.xm.analytics.Analytics

import app.binding.CheckinSuccessBinding

import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.manager.AdManager

import kotlin.jvm.functions.Function1

import app.state.ErrorState
import app.state.ComponentResource as Resource
import app.state.SuccessState

import util.ToastUtils as Toasts

import app.model.WelfareSign
import app.model.WelfareSignItem

import org.json.JSONObject

class CheckInRewardAction(
    val dialog: HomeCheckInRewardDialog,
    val action: Int
) : Function1<Any?, Any?> {

    /**
     * The argument's type depends on the code: nothing is read for code 0, a Resource for codes 1
     * and 3, a CheckInState for code 2, and a task group state otherwise. The method returns Unit
     * in every case.
     */
    override fun invoke(rewards: Any?): Any? {
        when (action) {
            0 -> {
                val adDelegate = dialog.adDelegate
                val properties = u0_2.x("check_in", "taskId", "task_id", "check_in")
                // The click is tracked before any branching, so it is counted whichever path
                // follows.
                Analytics.sensors?.track("task_popup_click", properties)
                // rewardCount holds the adMissionType stored by code 2. A value of 2 shows a task
                // group ad, 1 shows the check-in ad, and any other value, such as 0, claims
                // directly.
                val retryCount = dialog.rewardCount
                if (retryCount == 2) {
                    val rewardState = dialog.rewardState
                    val receiveRewards = rewardState?.let { RewardStatus(it.state) }
                    // A missing reward state, or a status value other than 1, shows the task group
                    // reward's page ad. Status 1 shows the last unseen ad instead, and if neither
                    // object exists no ad is shown.
                    if (receiveRewards == null || receiveRewards.value != 1) {
                        val taskGroupReward = dialog.taskGroupReward
                        if (taskGroupReward != null) {
                            Analytics.setAdSource("ad_reward")
                            (adDelegate.value as AdDelegateFragment).showAd(taskGroupReward.page)
                        }
                    } else if (rewardState != null) {
                        val grant = rewardState.lastUnseenAd
                        if (grant != null) {
                            Analytics.setAdSource("ad_reward")
                            (adDelegate.value as AdDelegateFragment).showAd(grant.page)
                        }
                    }
                } else if (retryCount == 1) {
                    Analytics.setAdSource("check_in")
                    (adDelegate.value as AdDelegateFragment).showAd("check_in")
                } else {
                    // rewardView stays visible until code 3 dismisses it when the claim result
                    // arrives.
                    val mDialog = dialog.rewardView
                    mDialog?.show()
                    dialog.viewModel.loadRequestSubject.onNext(1)
                }
            }

            1 -> {
                val result = rewards as Resource<*>
                val rewardsViewModel = dialog.viewModel
                val adDelegate = dialog.adDelegate
                adDelegate.value
                val adLoader = AdManager.loader()
                val placement = adLoader.placements["check_in"]
                // adReady is 1 only when a "check_in" placement exists and the loader reports it
                // ready. With no placement it is 0.
                val adReady = if (placement == null) {
                    0
                } else {
                    if (adLoader.isReady(placement)) 1 else 0
                }
                adDelegate.value
                val checkLoader = AdManager.loader()
                val checkPlacement = checkLoader.placements["check_in"]
                var adReward = 0
                // The ad reward stays 0 unless the placement is ready and checkInConfig is set.
                // For example, a ready ad with config reward 20 gives 20.
                if (if (checkPlacement == null) false else checkLoader.isReady(checkPlacement)) {
                    val checkInAd = dialog.checkInConfig
                    if (checkInAd != null) {
                        adReward = checkInAd.reward
                    }
                }
                val welfareSign = result.data as WelfareSign?
                val state = rewardsViewModel.claimResultSubject
                // If a state already exists, only its two ad fields are refreshed and the welfare
                // list and dates are kept, so welfareSign is ignored. Otherwise a new state is
                // built with -1 and two empty strings in its last fields, and nothing is emitted
                // if welfareSign is also null.
                if (state.hasValue()) {
                    val current = state.value as CheckInState?
                    if (current != null) {
                        state.onNext(current.copy(checkInAdValid = adReady, watchedCheckInAdVouchers = adReward))
                    }
                } else if (welfareSign != null) {
                    state.onNext(
                        CheckInState(
                            welfareSign.welfareList,
                            welfareSign.todayPremium,
                            welfareSign.tomorrowPremium,
                            welfareSign.todayDate,
                            adReady,
                            adReward,
                            -1,
                            "",
                            ""
                        )
                    )
                }
            }

            2 -> {
                val checkInState = rewards as CheckInState
                // This is stored so that the next click, handled by code 0, branches on the same
                // mission type.
                dialog.rewardCount = checkInState.adMissionType
                // todayPremium is shown as the reward for a plain check-in, and its Int value
                // feeds the success toast in code 3.
                val clickCount = checkInState.todayPremium
                when (dialog.rewardCount) {
                    2 -> {
                        val rewardState = dialog.rewardState
                        // Status 2 or 3, or no state at all, falls back to the task group reward.
                        // If that is also missing, dismiss() is called and nothing else
                        // changes.
                        if (rewardState == null || rewardState.state == 3 || rewardState.state == 2) {
                            val taskGroupReward = dialog.taskGroupReward
                            if (taskGroupReward == null) {
                                dialog.dismiss()
                                return Unit
                            }
                            (dialog.binding!! as CheckinSuccessBinding).rewardTitleText.text =
                                "+" + taskGroupReward.reward
                            dialog.getString(R.string.mission_watch_ad_title)
                                .also { dialog.setMessage(it) }
                            return Unit
                        }
                        // Any other status shows the last unseen ad's reward. If there is none,
                        // the title is left as it was, and the counts below are still skipped.
                        val grant = rewardState.lastUnseenAd
                        if (grant != null) {
                            (dialog.binding!! as CheckinSuccessBinding).rewardTitleText.text =
                                "+" + grant.reward
                            dialog.getString(R.string.mission_watch_ad_title)
                                .also { dialog.setMessage(it) }
                        }
                        return Unit
                    }
                    // Type 1 shows the voucher amount that code 1 computed from checkInConfig when
                    // the ad was ready.
                    1 -> {
                        (dialog.binding!! as CheckinSuccessBinding).rewardTitleText.text =
                            "+" + checkInState.watchedCheckInAdVouchers
                        dialog.getString(R.string.mission_watch_ad_title)
                            .also { dialog.setMessage(it) }
                        return Unit
                    }
                }
                // Only plain check-ins reach this point. These three values are read by code 3:
                // the toast amount, the list index to mark, and the tracked day count.
                dialog.clickCount = clickCount.toInt()
                dialog.shownCount = checkInState.todayIndex
                dialog.pendingCount = checkInState.signedCount
                (dialog.binding!! as CheckinSuccessBinding).rewardTitleText.text =
                    "+$clickCount"
                dialog.getString(R.string.welfare_check_in_title)
                    .also { dialog.setMessage(it) }
            }

            3 -> {
                val allReceived = rewards as Resource<*>
                val received = allReceived.state
                val mDialog = dialog.rewardView
                // The view is dismissed for any result state, before the state is inspected.
                mDialog?.dismiss()
                if (received == SuccessState) {
                    // The toast needs success data, but the list update and tracking below run on
                    // any success.
                    if ((allReceived.data as DialogRecommend?) != null) {
                        Toasts.show(
                            dialog.requireContext(),
                            dialog.getString(
                                R.string.welfare_dialog_claim_success,
                                java.lang.Integer.valueOf(dialog.clickCount)
                            )
                        )
                    }
                    val rewardsViewModel = dialog.viewModel
                    val shownCount = dialog.shownCount
                    val state = rewardsViewModel.claimResultSubject
                    // Only the item at shownCount, the todayIndex stored by code 2, is replaced
                    // using markSigned(). With shownCount 2, the third entry changes. If no state
                    // has been emitted yet, nothing is updated.
                    if (state.hasValue()) {
                        val current = state.value as CheckInState?
                        if (current != null) {
                            val receivedList = current.welfareList
                            state.onNext(
                                current.copy(
                                    welfareList = receivedList.mapIndexed { index, item ->
                                        if (index == shownCount) item.markSigned() else item
                                    }
                                )
                            )
                        }
                    }
                    val pendingCount = dialog.pendingCount
                    val clickCount = dialog.clickCount
                    // "days" receives signedCount and "vouchers" receives the claimed amount, both
                    // saved by code 2.
                    val properties = JSONObject().apply {
                        put("days", pendingCount)
                        put("vouchers", clickCount)
                    }
                    Analytics.sensors?.track("check_in", properties)
                } else if (received is ErrorState) {
                    val context = dialog.requireContext()
                    val errorMsg =
                        android.support.v4.media.session.b_2.Y(context, received.code, received.message)
                    Toasts.show(dialog.requireContext(), errorMsg)
                }
            }

            else -> dialog.rewardState = rewards as TaskGroupState?
        }
        return Unit
    }
}
