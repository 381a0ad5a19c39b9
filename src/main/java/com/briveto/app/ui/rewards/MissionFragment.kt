/*
 * Shows the rewards mission list, acts as an ad listener, and turns view-model streams into screen
 * updates. onViewCreated wires the list controller's listeners and subscribes to every view-model
 * subject on the main thread, collecting them in disposables3, which onDestroyView clears. Mission
 * taps stamp adShownAtMillis and may park a pendingMission, and onResume then decides whether the
 * time away was long enough to credit the task and whether to reload. onExtrasReceived stores ad
 * configs that showRewardDialog later reads, so a dialog opened before any config arrives shows an
 * amount of 0.
 */
package com.briveto.app.ui.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.distinctUntilChanged
import ad.lazy.FragmentLazy
import app.callback.SignListenerImpl
import androidx.recyclerview.widget.LinearLayoutManager
import app.ad.config.AdConfig2
import app.binding.CheckinSuccessBinding
import app.binding.MissionListBinding
import app.deeplink.DeepLinkRouter
import app.model.BenefitItem
import app.model.MissionData
import app.reward.AdsGroup
import app.ui.status.StatusLayoutObserver
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.briveto.app.BaseFragment
import com.briveto.app.ui.comment.dialog.CommentDialogAction
import com.briveto.app.ui.home.ObjectFactory
import com.briveto.app.ui.ranking.RankingCallbackAdapter
import com.xm.analytics.SensorsEvents
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdListener
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import rewarddialog.RewardReceiveDialog
import ui.dialog.LoadingDialog
import util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class MissionFragment : BaseFragment<MissionListBinding>(), ScreenAutoTracker, AdListener {
    var loadCount = 0
    /**
     * Read and reset in onResume, where it causes a reload only if no ad or task timestamp was set
     * since the last resume.
     */
    var shouldRefreshOnResume = false
    /**
     * Holds every view-model subscription made in onViewCreated; it is cleared, not disposed, so
     * the same container can take new subscriptions when the view is created again.
     */
    private val disposables3 = CompositeDisposable()
    lateinit var mStateHelper: StatusLayoutObserver
    private val adDelegateLazy = FragmentLazy(ObjectFactory(19) as () -> Any?, this)
    private val missionViewModelLazy = lazy(MissionLazyProvider(this, 0))
    /**
     * Built from the activity's viewModelStore, so this RewardsViewModel2 instance belongs to the
     * hosting activity rather than to this fragment.
     */
    val rewardsViewModelDelegate = ViewModelLazy(
        RewardsViewModel2::class,
        { requireActivity().viewModelStore },
        ObjectFactory(20) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        { requireActivity().defaultViewModelCreationExtras }
    )

    // 待处理的广告任务
    var pendingMission: BenefitItem? = null

    val loadingDialogLazy = lazy(MissionLazyProvider(this, 3))
    private val missionControllerLazy = lazy { MissionController() }
    var checkInConfig: AdConfig2? = null
    var taskStep = 0
    /**
     * Set when a mission or game is started and reset to 0 at the end of every onResume, so 0
     * means nothing was launched since the last resume.
     */
    var adShownAtMillis : Long = 0
    var rewardDialog : RewardReceiveDialog? = null
    
    // 任务组状态
    var taskGroupState: AdsGroup? = null
    
    // 任务组奖励配置
    var taskGroupReward: AdConfig2? = null
        /**
         * In the shown code only onExtrasReceived writes it, and a missing "task_group_reward" key
         * sets it back to null.
         */
        private set
    
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): MissionListBinding {
        return MissionListBinding.bind(
            inflater.inflate(
                R.layout.mission_frag,
                parent,
                false
            )
        )
    }

    /**
     * The mission is always routed first; loading and timing state are set up only when routing
     * succeeded and the mission is a selected http link.
     */
    fun handleMissionClick(mission: BenefitItem) {
        val handled = DeepLinkRouter().openUrlFromSource(
            context = requireContext(),
            url = mission.deepLink,
            sourcePage = "lottery"
        )

        // 处理广告任务跳转
        if (handled && mission.isSelected && mission.deepLink.startsWith("http")) {
            loadingDialog.setMessage(getString(R.string.loading_message))
            loadingDialog.show()
            adShownAtMillis = System.currentTimeMillis()
            // Stored together with adShownAtMillis so that onResume can compare the time away
            // against mission.taskSeconds.
            pendingMission = mission
        }
    }

    val adDelegate: AdDelegateFragment
        get() = adDelegateLazy.value as AdDelegateFragment
    val missionController: MissionController by missionControllerLazy
    val loadingDialog: LoadingDialog
        get() = loadingDialogLazy.value as LoadingDialog

    val missionViewModel: RewardsCenterViewModel
        get() = missionViewModelLazy.value as RewardsCenterViewModel

    /**
     * The daily list gets daily entries without taskType 1008, followed by main tasks that have an
     * empty adId and a taskType other than 1; the reused list gets reward entries with an empty
     * adId and a taskType other than 3010.
     */
    fun updateMissionLists(groups: MissionData) {
        val allMissions = mutableListOf<BenefitItem>()
        val reusableMissions = groups.rewardList
            .filter { it.adId.isEmpty() && it.taskType != 3010 }
            .map {
                // apply changes the original BenefitItem objects from groups.rewardList, so the
                // isSelected flag also stays on those objects after this call.
                it.apply {
                    isSelected = true
                }
        }
        val dailyMissions = groups.dailyList.filter { it.taskType != 1008 }
        allMissions.addAll(dailyMissions)
        
        // 过滤主要任务：仅保留 adId 为空且 taskType != 1 的任务
        val filteredTasks = groups.taskList.filter { 
            it.adId.isEmpty() && it.taskType != 1 
        }
        allMissions.addAll(filteredTasks)

        // Set all data to the controller.
        missionController.setDailyList(allMissions)
        missionController.setReusedList(reusableMissions.toMutableList())
    }

    /**
     *
     * @param taskId String
     * @param isInviteTask Boolean
     */
    fun showRewardDialog(taskId: String,isInviteTask: Boolean){
        // 检查是否需要拉起弹窗
        val needShowDialog = if (isInviteTask) {
            // 签到任务：总是拉起弹窗
            true
        } else {
            // 普通任务：检查任务组状态或奖励配置
            val groupState = taskGroupState
            // A groupState of 1 takes priority; otherwise any non-null taskGroupReward is enough,
            // whatever its showNum.
            when {
                groupState != null && groupState.state == 1 -> true // group_state = 1，使用任务组里的广告任务配置弹窗
                taskGroupReward != null -> true // 使用任务组奖励配置
                else -> false
            }
        }
        // A dialog that is already open is closed when neither a group state nor a group reward
        // allows a popup.
        if (!needShowDialog) {
            rewardDialog?.dismiss()
            return
        }
        
        // 根据不同情况获取正确的奖励金额
        val rewardAmount = when {
            isInviteTask -> {
                checkInConfig?.reward ?: 0
            }
            taskGroupState != null && taskGroupState!!.state == 1 -> {
                taskGroupState?.firstSeenAd?.reward ?: 0
            }
            taskGroupReward != null -> {
                taskGroupReward?.reward ?: 0
            }
            else -> 0
        }
        
        // A single dialog instance is reused; later calls only replace its listener and amount.
        if (rewardDialog == null) {
            rewardDialog =  RewardReceiveDialog().apply { amount = rewardAmount }
        }
        rewardDialog?.let {
            it.listener = CommentDialogAction(taskId, isInviteTask, this, 1)
            it.amount = rewardAmount
            // A dialog that is already on screen does not re-read amount, so its title text is
            // written directly, for example "+50".
            if(it.isVisible && it.isAdded){
                val binding = it.binding
                if (binding != null) {
                    (binding as CheckinSuccessBinding).rewardTitleText.setText("+${it.amount}")
                }
            }
        }
        // 判断对应的弹窗是不是已经显示了，如果显示了就不再调用
        if (childFragmentManager.findFragmentByTag("RewardReceiveDialog") == null){
            val properties = JSONObject().put("taskId", taskId).put("task_id", taskId)
            SensorsEvents.sensorsApi?.track("task_popup_show", properties)
            // The tag lookup keeps the same dialog from being added twice while the
            // "task_popup_show" event is tracked only on real shows.
            rewardDialog?.show(childFragmentManager,"RewardReceiveDialog")
        }
    }
    override fun getScreenUrl(): String {
        return "lottery"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "lottery")
    }

    override fun onAdResult(nextInterval: Int, page: String) {
        // The "check_in" page also consumes the check-in before the dialog; every matching page
        // calls showRewardDialog with isInviteTask false, so the group state or group reward
        // decides whether it appears.
        if (page == "check_in" || androidx.compose.ui.input.key.c_2.f0(page)) {
            if (page == "check_in") {
                missionViewModel.consumeCheckIn()
            }
            showRewardDialog(page, isInviteTask = false)
        }

        // 获得奖励时刷新并提示
        if (nextInterval > 0) {
            missionViewModel.claimDailyReward()
            ToastUtils.show(
                requireContext(),
                getString(R.string.ad_claimed_success, nextInterval)
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 111 with RESULT_OK resets the status layout and reloads the benefits.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            mStateHelper.clearState()
            missionViewModel.loadBenefits()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached and the view pool emptied before super so that the list views
        // from this view are not kept after it is gone.
        binding!!.missionList.adapter = null
        binding!!.missionList.recycledViewPool.clear()
        missionController.release()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        disposables3.clear()
    }

    override fun onResume() {
        super.onResume()
        // The mission is cleared whether or not it was credited, so one return from the page
        // decides it only once.
        pendingMission?.let { mission ->
            // 仅当 adShownAtMillis>0 且超过 taskSeconds 时，执行基于 isSelected 的路由
            if (adShownAtMillis > 0 && System.currentTimeMillis() - adShownAtMillis > mission.taskSeconds * 1000L) {
                missionViewModel.onTaskClick(mission)
            }
            pendingMission = null
        }

        // 处理Loading弹窗
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }

        // 处理刷新
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            // 没有跳转广告任务时才刷新
            if (adShownAtMillis == 0L) {
                mStateHelper.clearState()
                missionViewModel.loadBenefits()
            }
        }

        adShownAtMillis = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment for ad callbacks such as onAdResult and onExtrasReceived.
        adDelegate.addInteractionCallback(this)

        mStateHelper = StatusLayoutObserver(binding!!.missionStatus)
        mStateHelper.bindLifecycle(viewLifecycleOwner)
        mStateHelper.showErrorWithRetry(getString(R.string.something_went_wrong)) {
            missionViewModel.loadBenefits()
        }

        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.missionList.apply {
            adapter = missionController.adapter
            this.layoutManager = layoutManager
            // Turning off item animations means updates replace rows without any animation.
            itemAnimator = null
        }

        binding!!.missionRefresh.setOnRefreshListener {
            missionViewModel.loadBenefits()
        }

        missionController.setOnSignListener(SignListenerImpl(this))

        missionController.setOnDailyListener { mission ->
            MissionActionHandler(this, 10).invoke(mission)
        }

        missionController.apply {
            adClickedListener = MissionActionHandler(this@MissionFragment, 11)
            timerFinishedListener = {
                missionViewModel.claimDailyReward()
            }
            exchangeListener = { MissionLazyProvider(this@MissionFragment, 2).invoke() }
            readingClickedListener = MissionActionHandler(this@MissionFragment, 12)
            // Unlike handleMissionClick, the game task is sent to the view model at once; the
            // timestamp only makes the next onResume skip the refresh.
            playGameListener = { mission ->
                taskStep = 1
                loadingDialog.setMessage(getString(R.string.loading_message))
                loadingDialog.show()
                adShownAtMillis = System.currentTimeMillis()
                missionViewModel.onTaskClick(mission)
            }
            
        }

        // Each stream below is hidden from its subject, delivered on the main thread, handled in
        // doOnNext and kept in disposables3 until onDestroyView.
        missionViewModel.initRequestSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 14), 26)).subscribe().also(disposables3::add)

        missionViewModel.benefitsResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 6), 29)).subscribe().also(disposables3::add)

        missionViewModel.checkInResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RewardsCallbackAdapter(MissionActionHandler(this, 7), 0)).subscribe().also(disposables3::add)

        missionViewModel.taskResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RewardsCallbackAdapter(MissionActionHandler(this, 8), 1)).subscribe().also(disposables3::add)


        missionViewModel.loadingStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RewardsCallbackAdapter(MissionActionHandler(this, 9), 2)).subscribe().also(disposables3::add)

        missionViewModel.toastSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RewardsCallbackAdapter(MissionActionHandler(this, 15), 4)).subscribe().also(disposables3::add)

        missionViewModel.navigateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 16), 22)).subscribe().also(disposables3::add)
        missionViewModel.exchangeResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 0), 23)).subscribe().also(disposables3::add)
        missionViewModel.dialogSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 1), 24)).subscribe().also(disposables3::add)
        // Observe refresh results on the main thread
        missionViewModel.refreshResultSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 2), 25)).subscribe().also(disposables3::add)
            
        missionViewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 3), 27)).subscribe().also(disposables3::add)

        // 订阅奖励信号
        missionViewModel.rewardsSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(RankingCallbackAdapter(MissionActionHandler(this, 4), 28)).subscribe().also(disposables3::add)

        // Observe exchange results
        // A change of the user's vouchers reloads the page.
        rewardsViewModelDelegate.value.exchangeResults.distinctUntilChanged().observe(viewLifecycleOwner) {
            mStateHelper.clearState()
            missionViewModel.loadBenefits()
        }
    }

    /**
     * Each call replaces both stored configs, so a key missing from extras sets that config to
     * null.
     */
    override fun onExtrasReceived(extras: Map<String, AdConfig2>) {
        // 提取并存储签到广告配置
        checkInConfig = extras["check_in"]
        
        // 提取并存储任务组奖励配置
        taskGroupReward = extras["task_group_reward"]
        
        // 任务组奖励的 showNum 为 0 时处理已有的奖励弹窗
        if (taskGroupReward != null && taskGroupReward?.showNum == 0) {
            rewardDialog?.dismiss()
        }
        
        // 过滤出 advertisType == 2 的奖励广告配置
        val navigateExtras = extras
            .filterValues { it.advertisType == 2 }
        // 使用 toMutableList 转换为 List<AdConfig2>
        val items = navigateExtras.values.toMutableList()
        missionViewModel.updateNavigateList(items)
    }

    override fun onRewardedVideoStateChanged(page: String, state: LoadingState) {
    }

    override fun onAppOpenStateChanged(state: LoadingState) {
    }

    override fun onAdClicked(page: String) {
    }

    override fun onBannerStateChanged(page: String, state: LoadingState) {
    }

    override fun onAdClosed(page: String) {
    }
}
