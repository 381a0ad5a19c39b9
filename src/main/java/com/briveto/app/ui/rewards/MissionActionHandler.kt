/*
 * Turns observer payloads from the mission screen into calls on the fragment, its controller and
 * its view model. The branch is picked by the fixed actionType given at construction, not by the
 * payload's runtime type. Each branch casts the untyped payload to the type it expects, so pairing
 * a handler with the wrong stream throws ClassCastException. Several result branches share one
 * shape: dismiss the loading dialog, act on SuccessState, toast the mapped error text on
 * ErrorState, and ignore other states. Click branches act only when AppGlobals.count > 0;
 * otherwise they start login for a result with source page "lottery".
 */
package com.briveto.app.ui.rewards

import android.content.Intent
import com.briveto.app.ui.login.LoginActivity
import com.elritix.domain.model.DialogRecommend
import app.model.BenefitItem
import app.model.MissionData
import app.reward.GameGroup
import app.model.ShareInfo
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState2
import app.state.SuccessState
import app.reward.AdsGroup
import app.reward.AdsItem
import app.reward.CheckInGroup
import app.reward.MissionHeader
import app.reward.ReadGroup
import app.binding.MissionListBinding
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import util.ToastUtils
import util.errorMessage
import share.shareLink
import com.xm.analytics.SensorsEvents
import org.json.JSONObject
import com.obvevel.app.R

/**
 * Observer callbacks of [MissionFragment], selected by [actionType].
 */
class MissionActionHandler(
    private val fragment: MissionFragment,
    private val actionType: Int
) : (Any?) -> Unit {

    /**
     * Nearly every cast targets a non-null type, so a null payload makes that branch throw. Only
     * branch 5 checks for null before using the payload.
     */
    override fun invoke(it: Any?) {
        when (actionType) {
            0 -> fragment.updateMissionLists(it as MissionData)

            1 -> fragment.missionController.refreshReadGroup(it as ReadGroup)

            // Read-task claim result. The first returned id, as text, feeds the reward dialog, and
            // all returned ids are marked claimed. For example, data [7, 9] shows the dialog for
            // "7" and marks both. A null list marks nothing.
            2 -> {
                val result = it as ComponentResource<List<Int>>
                fragment.loadingDialog.dismiss()
                when (val state = result.state) {
                    SuccessState -> {
                        fragment.showRewardDialog(
                            result.data?.firstOrNull()?.toString().orEmpty(),
                            false
                        )
                        val ids = result.data.orEmpty()
                        fragment.missionViewModel.markReadTaskClaimed(ids)
                    }
                    is ErrorState -> fragment.requireContext()
                        .errorMessage(state.code, state.message).let { msg -> ToastUtils.show(fragment.requireContext(), msg) }
                    else -> {}
                }
            }

            // toMutableList builds a new list, so the controller never receives the emitted list
            // object itself.
            3 -> fragment.missionController.refreshGameGroup((it as List<GameGroup>).toMutableList())

            // A null data field is skipped, which leaves the current header unchanged.
            4 -> ((it as ComponentResource<MissionHeader>).data)?.let {
                fragment.missionController.setupHeaderData(it)
            }

            // Any non-null payload triggers the daily claim; its value is never read.
            5 -> if (it != null) {
                fragment.missionViewModel.claimDailyReward()
            }

            // Check-in claim result. The success toast and the extra reward dialog need non-null
            // data. Marking the step claimed and sending the check_in event happen on every
            // success.
            6 -> {
                @Suppress("UNCHECKED_CAST") val result = it as ComponentResource<DialogRecommend>
                fragment.loadingDialog.dismiss()
                when (val state = result.state) {
                    SuccessState -> {
                        if (result.data != null) {
                            ToastUtils.show(
                                fragment.requireContext(),
                                fragment.getString(R.string.welfare_dialog_claim_success, fragment.loadCount)
                            )
                            // The ad-backed reward dialog appears only when the delegate reports
                            // an available check_in ad.
                            if (fragment.adDelegate.hasAvailableAd("check_in", false)) {
                                fragment.showRewardDialog("check_in", true)
                            }
                        }
                        // The JSON event carries days from the controller and vouchers from
                        // loadCount, the same figure used in the toast above.
                        fragment.missionViewModel.markCheckInClaimed(fragment.taskStep)
                        val builder = JSONObject()
                        builder.put("days", fragment.missionController.checkedDays)
                        builder.put("vouchers", fragment.loadCount)
                        SensorsEvents.sensorsApi?.track("check_in", builder)
                    }
                    is ErrorState -> fragment.requireContext()
                        .errorMessage(state.code, state.message).let { msg -> ToastUtils.show(fragment.requireContext(), msg) }
                    else -> {}
                }
            }

            // Finished benefit. A null item falls back to id 0 for both the controller mark and
            // the dialog text. For example, id 42 marks 42 and shows "42".
            7 -> {
                @Suppress("UNCHECKED_CAST") val result = it as ComponentResource<BenefitItem>
                fragment.loadingDialog.dismiss()
                when (val state = result.state) {
                    SuccessState -> {
                        fragment.missionController.markFinished(result.data?.id ?: 0)
                        fragment.showRewardDialog((result.data?.id ?: 0).toString(), false)
                    }
                    is ErrorState -> fragment.requireContext()
                        .errorMessage(state.code, state.message).let { msg -> ToastUtils.show(fragment.requireContext(), msg) }
                    else -> {}
                }
            }

            // Unlike branch 7, this branch never touches the loading dialog. On success the item
            // is marked ready. The toast then shows rewardValue when isSelected is true and the
            // generic ad-success text otherwise.
            8 -> {
                @Suppress("UNCHECKED_CAST") val result = it as ComponentResource<BenefitItem>
                when (val state = result.state) {
                    SuccessState -> {
                        fragment.missionController.markReady(result.data?.id ?: 0)
                        if (result.data?.isSelected == true) {
                            ToastUtils.show(
                                fragment.requireContext(),
                                fragment.getString(R.string.welfare_dialog_claim_success, result.data?.rewardValue)
                            )
                        } else {
                            ToastUtils.show(
                                fragment.requireContext(),
                                fragment.getString(R.string.mission_rewards_ad_success)
                            )
                        }
                    }
                    is ErrorState -> fragment.requireContext()
                        .errorMessage(state.code, state.message).let { msg -> ToastUtils.show(fragment.requireContext(), msg) }
                    else -> {}
                }
            }

            // Here the loading state itself shows the dialog, and both success and error dismiss
            // it, so the dialog lasts exactly as long as the request.
            9 -> {
                @Suppress("UNCHECKED_CAST") val result = it as ComponentResource<ShareInfo>
                when (val state = result.state) {
                    is LoadingState2 -> fragment.loadingDialog.show()
                    is SuccessState -> {
                        fragment.loadingDialog.dismiss()
                        val info = result.data
                        if (info != null) {
                            fragment.requireContext()
                                .shareLink(info.link, info.title, info.content, info.img)
                            // Tracking runs only after the share was launched with non-null info.
                            SensorsEvents.checkShareParams("app", "other")
                        }
                    }
                    is ErrorState -> {
                        fragment.loadingDialog.dismiss()
                        fragment.requireContext()
                            .errorMessage(state.code, state.message).let { msg -> ToastUtils.show(fragment.requireContext(), msg) }
                    }
                    else -> {}
                }
            }

            // Benefit click. For status "hang_in_the_air" the first matching route wins: non-empty
            // deepLink, then non-empty url, then action "share", else an implicit Intent named by
            // the action string and limited to this app's package.
            10 -> {
                val benefitItem = it as BenefitItem
                if (AppGlobals.count > 0) {
                    val state = benefitItem.statusCode
                    val url = benefitItem.url
                    val op = benefitItem.action
                    if ("hang_in_the_air" == state) {
                        try {
                            when {
                                benefitItem.deepLink.isNotEmpty() -> {
                                    SensorsEvents.trackAdClick("h5_information")
                                    fragment.handleMissionClick(benefitItem)
                                }
                                url.isNotEmpty() -> DeepLinkRouter()
                                    .openUrlFromSource(fragment.requireContext(), url, "lottery")
                                "share" == op -> fragment.missionViewModel.refreshBalance()
                                else -> {
                                    val intent = Intent(op).apply {
                                        `package` = fragment.requireContext().packageName
                                    }
                                    fragment.requireContext().startActivity(intent)
                                }
                            }
                            // This line sits after the when, so it is set only if the chosen route
                            // returns normally. The empty catch swallows any exception and skips
                            // it.
                            fragment.shouldRefreshOnResume = true
                        } catch (_: Exception) {
                        }
                    } else if ("receive" == benefitItem.statusCode) {
                        // Status "receive" shows the loading dialog and requests the check-in for
                        // this item. Any other status does nothing.
                        fragment.loadingDialog.show()
                        fragment.missionViewModel.requestCheckIn(benefitItem)
                    }
                } else {
                    // Not logged in: opens login for a result with request code 111, tagged with
                    // source page "lottery".
                    val intent = LoginActivity.loginIntent(fragment.requireContext())
                    intent.putExtra("source_page", "lottery")
                    fragment.startActivityForResult(intent, 111)
                }
            }

            11 -> {
                // Ad tile click: tracks ad_reward, then asks the ad delegate to show or load an ad
                // for the tile's page.
                val adsItem = it as AdsItem
                SensorsEvents.trackAdClick("ad_reward")
                fragment.adDelegate.showAdOrLoading(adsItem.page)
            }

            // Payload 1 (a reward waits) claims it; any other int opens the home deep link.
            12 -> if ((it as Int) == 1) {
                // Picks the first item with status "receive" from the dialog subject's current
                // value and sends its id as a one-element list. If there is no value or no such
                // item, an ErrorState result carrying the claim-failed text is pushed into
                // refreshResultSubject, so the failure reaches that subject's observers rather
                // than being handled here.
                if (AppGlobals.count > 0) {
                    fragment.loadingDialog.show()
                    val failedMsg = fragment.getString(R.string.mission_claim_failed)
                    val current = fragment.missionViewModel.dialogSubject.value
                    val targetTask = current?.items?.firstOrNull { it.statusCode == "receive" }
                    if (targetTask != null) {
                        fragment.missionViewModel.exchangeRequestSubject.onNext(listOf(targetTask.id))
                    } else {
                        fragment.missionViewModel.refreshResultSubject
                            .onNext(ComponentResource(ErrorState(-1000, failedMsg), null))
                    }
                } else {
                    val intent = LoginActivity.loginIntent(fragment.requireContext())
                    intent.putExtra("source_page", "lottery")
                    fragment.startActivityForResult(intent, 111)
                }
            } else {
                DeepLinkRouter().openUrlFromSource(fragment.requireContext(), "lmxsapp://navigator/home", "lottery")
            }

            // Game tile click: the same handleMissionClick path as deep-link benefits in branch
            // 10, under a different tracking label.
            13 -> {
                val item = it as BenefitItem
                SensorsEvents.trackAdClick("h5_game")
                fragment.handleMissionClick(item)
            }

            // Full page load. The pull-to-refresh spinner is stopped for every state, including
            // loading.
            14 -> {
                @Suppress("UNCHECKED_CAST") val result = it as ComponentResource<MissionPage?>
                (fragment.binding as MissionListBinding).missionRefresh.isRefreshing = false
                when (val state = result.state) {
                    SuccessState -> {
                        result.data?.let { page ->
                            fragment.missionController.setupHeaderData(page.balanceData)
                            fragment.loadCount = page.checkIn.todayPremium.toInt()
                            fragment.checkInConfig.toString()
                            val viewModel = fragment.missionViewModel
                            // Both values depend on the same ad check. With an available check_in
                            // ad and a config reward of 5, signedCount is 1 and todayIndex is 5.
                            // Without the ad, both are 0. A null config also gives a todayIndex of
                            // 0.
                            val signedCount = if (fragment.adDelegate.hasAvailableAd("check_in", false)) 1 else 0
                            val todayReward = if (fragment.adDelegate.hasAvailableAd("check_in", false)) fragment.checkInConfig?.reward ?: 0 else 0
                            viewModel.updateCheckIn(
                                welfareList = page.checkIn.welfareList,
                                todayPremium = page.checkIn.todayPremium,
                                tomorrowPremium = page.checkIn.tomorrowPremium,
                                todayDate = page.checkIn.todayDate,
                                signedCount = signedCount,
                                todayIndex = todayReward
                            )
                            // The mission lists go through the same updateMissionLists path that
                            // branch 0 uses.
                            fragment.updateMissionLists(page.mission)
                        }
                        // Content is shown on any success, even when data is null and nothing
                        // above ran.
                        fragment.mStateHelper.showContent()
                    }
                    // Loading only clears the state view; the refresh spinner was already stopped
                    // above.
                    LoadingState2 -> fragment.mStateHelper.clearState()
                    is ErrorState -> {
                        // Errors go to the state helper's error view and message, not to a toast.
                        fragment.mStateHelper.showError()
                        fragment.requireContext()
                            .errorMessage(state.code, state.message)
                            .let { msg -> fragment.mStateHelper.showErrorMessage(msg) }
                    }
                    else -> {}
                }
            }

            15 -> {
                val result = it as CheckInGroup
                fragment.missionController.setCheckIn(result)
            }

            else -> {
                // Any actionType outside 0–15 lands here and expects an AdsGroup. The group is
                // stored in taskGroupState before the controller refreshes with it.
                val adsList = (it as AdsGroup).also { group ->
                    fragment.taskGroupState = group
                }
                fragment.missionController.refreshAdsGroup(adsList)
            }
        }
    }
}
