/*
 * Dialog shown after a check-in, offering a reward for watching an ad. onExtrasReceived stores the
 * "check_in" and "task_group_reward" configs and pushes every config with advertisType 2 into the
 * view model's errorSubject as an AdsGroup. setupViews subscribes on the main thread to four view
 * model subjects; the errorSubject subscriber writes the "check_in" item's timing, show count and
 * reward back into checkInConfig. The other three subjects and throttled taps on watchAdParent are
 * handed to CheckInRewardAction with a different number each. Ad results reach onAdResult through
 * the listener registered with adDelegate.
 */
package com.briveto.app.ui.home

import app.ad.config.AdConfig2
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.CheckinSuccessBinding
import app.support.SourceObservable
import com.obvevel.app.R
import com.briveto.app.BaseDialogFragment
import com.briveto.app.ui.rewards.RewardsViewModel
import com.xm.analytics.SensorsEvents
import ui.dialog.LoadingDialog
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import org.json.JSONObject
import app.reward.AdsGroup
import app.reward.AdsItem
import util.ToastUtils
import java.util.concurrent.TimeUnit

class HomeCheckInRewardDialog : BaseDialogFragment<CheckinSuccessBinding>(), AdListener {

    var rewardState: AdsGroup? = null
    var pendingCount: Int = 0
    var rewardView: LoadingDialog? = null
    val adDelegate =
        androidx.compose.ui.input.key.c_2.L({ AdDelegateFragment() }, this)

    val viewModel by viewModels<RewardsViewModel> { ObjectFactory(1)() as ViewModelProvider.Factory }
    var checkInConfig : AdConfig2? = null
    var taskGroupReward : AdConfig2? = null

    var clickCount: Int = 0

    var shownCount: Int = 0

    var rewardCount: Int = 0

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CheckinSuccessBinding {
        val content: View = inflater.inflate(R.layout.dialog_reward_receive, null, false)
        return CheckinSuccessBinding.bind(content)
    }

    /**
     * A missing "task_group_reward" key gives a null showNum, which is not 0, so the dialog stays
     * open. After dismiss() the method still builds and emits the ads group.
     */
    override fun onExtrasReceived(configs: Map<String, AdConfig2>) {
        checkInConfig = configs["check_in"]
        taskGroupReward = configs["task_group_reward"]
        if (taskGroupReward?.showNum == 0) {
            dismiss()
        }
        // Only configs with advertisType 2 become AdsItems; each item keeps its id, page, reward,
        // show count and timing fields.
        val ads = configs.filter {
            it.value.advertisType == 2
        }.values.toList()

        viewModel.errorSubject.onNext(
            AdsGroup(
                adsList = ads.map { item ->
                    AdsItem(
                        adId = item.id,
                        page = item.page,
                        reward = item.reward,
                        showNum = item.showNum,
                        lastShowTime = item.lastShowTime,
                        nextAdIntervalTime = item.nextAdIntervalTime,
                    )
                }
            )
        )
    }

    fun setMessage(message: String) {
        // The binding must exist, so this throws if called before the view is inflated or after it
        // is destroyed.
        binding!!.rewardText.text = message
    }

    override fun setupViews() {
        // The show event carries the same task id under both key spellings.
        JSONObject().apply {
            put("taskId", "check_in")
            put("task_id", "check_in")
        }.let {
            SensorsEvents.track("task_popup_show", it)
        }
        rewardView = LoadingDialog(requireContext())
        // Registers this dialog as the AdListener, so onAdResult and the state callbacks below
        // receive the delegate's events.
        adDelegate.value.addInteractionCallback(this)
        // hide() passes on only the emissions, not the subject itself. Each subscription joins
        // disposables, and observeOn keeps the view work on the main thread.
        disposables += viewModel.toastSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { toast ->
                CheckInRewardAction(this, 1)(toast)
            }
            .subscribe()

        disposables += viewModel.claimResultSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { reward ->
                CheckInRewardAction(this, 2)(reward)
            }
            .subscribe()

        disposables += viewModel.claimRequestSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { requestedGid ->
                CheckInRewardAction(this, 3)(requestedGid)
            }
            .subscribe()

        disposables += viewModel.errorSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { ads ->
                val checkInItems = (ads as AdsGroup).adsList.filter { i ->
                    i.page == "check_in"
                }
                if (checkInItems.isNotEmpty()) {
                    checkInConfig =
                        checkInConfig?.copy(
                            nextAdIntervalTime = checkInItems[0].nextAdIntervalTime,
                            lastShowTime = checkInItems[0].lastShowTime,
                            showNum = checkInItems[0].showNum,
                            reward = checkInItems[0].reward,
                        )
                }
            }
            .subscribe()
        // close button
        binding!!.closeButton.setOnClickListener {
            /* waits on HomeFragment.loadFoldingAdIfNeeded (the home page's folding ad: exists nowhere)
            parentFragment?.let { parent ->
                (parent as? HomeFragment)?.let {
                    it.loadFoldingAdIfNeeded(4)
                }
            }
            */
            dismiss()
        }
        val container = binding!!.watchAdParent
        // throttleFirst lets the first tap through and drops the others for 300 ms; taps at 0, 100
        // and 350 ms pass at 0 and 350.
        val threshold = 300L

        val clicks =
            SourceObservable(container)
                .throttleFirst(threshold, TimeUnit.MILLISECONDS)

        disposables += clicks.subscribe { click ->
            CheckInRewardAction(this, 0)(click)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog fills the screen width, and its height wraps its content.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true consumes the back key; together with the outside-touch setting, neither
        // back nor an outside tap dismisses the dialog.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun onAdResult(reward: Int, page: String) {
        if (page == "check_in") {
            val claimResult = viewModel.claimResultSubject
            if (claimResult.hasValue()) {
                /* waits on the check-in state's shouldReloadAd (CheckInGroup has no ad-reload flag)
                claimResult.value?.let {
                    claimResult.onNext(it.copy(shouldReloadAd = false))
                }
                */
            }
        }
        // A toast with the reward amount appears only for a positive reward; zero gives none.
        if (reward > 0) {
            ToastUtils.show(
                requireContext(),
                getString(R.string.welfare_dialog_claim_success, reward),
            )
        }
    }

    /**
     * Loading-state and click events from the ad delegate are ignored by this dialog.
     */
    override fun onRewardedVideoStateChanged(page: String, loadingState: LoadingState) {
        // noop
    }

    override fun onBannerStateChanged(page: String, loadingState: LoadingState) {
        // noop
    }

    override fun onAppOpenStateChanged(loadingState: LoadingState) {
        // noop
    }

    override fun onAdClicked(page: String) {
        // noop
    }

    override fun onAdClosed(page: String) {
        // noop
    }
}
