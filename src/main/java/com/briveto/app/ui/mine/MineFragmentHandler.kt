/*
 * Updates the mine screen and starts its actions in response to callbacks, choosing the branch
 * from the caseIndex given at construction, so each instance handles one kind of event. Data
 * branches cast p1 to the type they expect and write it into fragment.binding, which must be
 * non-null when they run. Action branches either start an activity directly or, behind
 * fragment.launchLoginIfNeeded or launchLoginThrottled, build a MineFragmentSupplier with a fixed
 * case to open the profile, VIP or notification screen. The share branch starts a request whose
 * results go through MineDispatchFunction, and the state branch then drives the loading dialog,
 * the share dialog and error toasts.
 */
package com.briveto.app.ui.mine

import android.view.View
import androidx.core.content.ContextCompat
import com.obvevel.app.R
import com.briveto.app.ui.help.FeedBackActivity
import com.briveto.app.ui.library.ActOperationHolder
import com.briveto.app.ui.preference.PreferenceActivity
import com.briveto.app.ui.settings.SettingsActivity
import com.xm.analytics.AnalyticsTracker
import app.model.ActOperationList
import app.model.MotionMenu
import app.model.ShareInfo
import app.model.UnitEvent
import app.model.User
import app.model.UserVipOwner
import app.state.ComponentResource
import app.state.ErrorState
import app.state.LoadingState
import app.state.SuccessState
import app.share.ShareDialogFragment
import com.elritix.domain.model.ActOperation
import util.ToastUtils
import kotlin.jvm.functions.Function1

// Dispatches the mine screen's callbacks by case index.
class MineFragmentHandler(
    private val fragment: MineFragment, private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(caseIndex) {
    2 -> {
                val it = p1 as List<User>
                    // The account id is written only when AppGlobals.getCount() is positive, and
                    // it always comes from the first user, so the list must not be empty when that
                    // count is above zero.
                    if (app.core2.AppGlobals.getCount()>0) {
                        if (it[0].lastLoginType == 0) {
                            fragment.binding!!.headerView.accountId.text = fragment.resources.getString(R.string.mine_user_id).format(it[0].id)
                        } else {
                           fragment.binding!!.headerView.accountId.text = fragment.resources.getString(R.string.mine_user_id).format(it[0].id)
                        }
                    }
    }
    3 -> {
                // After the login check passes, supplier case 5 opens ProfileActivity.
                fragment.launchLoginIfNeeded(sourcePage = "mine") {
        MineFragmentSupplier(fragment, 5).invoke()
    }
    }
    4 -> {
                // Supplier case 7 falls into the supplier's else branch, which opens VipActivity
                // with from = "mine".
                fragment.launchLoginIfNeeded {
        MineFragmentSupplier(fragment, 7).invoke()
    }
    }
    5 -> {
                // Supplier case 6 opens NotificationActivity with type 2.
                fragment.launchLoginThrottled(sourcePage = "mine") {
        MineFragmentSupplier(fragment, 6).invoke()
    }
    }
    6 -> {
                val viewModel = fragment.mineViewModel
                // Publish the loading state first, then request the share info.
                viewModel.resultSubject.onNext(ComponentResource(LoadingState, null))
                // Success is passed to MineDispatchFunction case 0 and failure to case 6. Each
                // call builds a new subscription, so repeated taps start repeated requests.
                val disposable = viewModel.profileRepo.getShareInfo(2, 0)
                    .doOnSuccess { MineDispatchFunction(viewModel, 0).invoke(it) }
                    .doOnError { MineDispatchFunction(viewModel, 6).invoke(it) }
                    .subscribe()
                // Keeping the disposable in the view model's container lets the subscription be
                // disposed along with the others it holds.
                viewModel.disposables.add(disposable)
    }
    7 -> {
                FeedBackActivity.start(fragment.requireContext())
    }
    8 -> {
                val version = p1 as String
        // p1 is the value put into the mine_vip_card_open format string.
        fragment.binding!!.vipDesc.text = fragment.getString(R.string.mine_vip_card_open, version)
    }
    9 -> {
                val it = p1 as UnitEvent

        // A null helpCenterBadge leaves the help-center label exactly as it was. When the badge is
        // hidden, the text is also cleared so that old text does not reappear later.
        it.helpCenterBadge?.apply {
            val show = this.show
            fragment.binding!!.helpCenterText.visibility = if (show) View.VISIBLE else View.GONE

            fragment.binding!!.helpCenterText.apply {
                if (show) {
                    visibility = View.VISIBLE
                    text = message
                } else {
                    visibility = View.GONE
                    text = ""
                }
            }
        }

        // A null messageBadge also leaves the message label untouched.
        it.messageBadge?.apply {
            val unreadNum = this.unreadNum
            val show = this.show
            if (show) {
                // The count is capped for display: 42 shows "42", while 99 and 120 both show
                // "99+".
                fragment.binding!!.messageText.text = if (unreadNum >= 99) {
                    "99+"
                } else {
                    "$unreadNum"
                }
                fragment.binding!!.messageText.visibility = View.VISIBLE
            } else {
                fragment.binding!!.messageText.visibility = View.GONE
            }
            }
    }
    10 -> {
                val it = p1 as UserVipOwner
                val isOpening = it.opening
                // A user without an open membership gets the plain background, the inactive card,
                // the promotional title and memberDesc, and the vipDesc line. An open membership
                // switches to the VIP background and the active card, hides the description lines
                // and uses vipDesc as the title.
                if (!isOpening) {
                    fragment.binding!!.contentRoot.background =
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_home)
                    fragment.binding!!.itemVip.setBackgroundResource(R.drawable.mine_vip_item_noactive_bg)
                    fragment.binding!!.tipItemDesc.visibility = View.VISIBLE
                    fragment.binding!!.tipItemTitle.text =
                        fragment.getString(R.string.mine_vip_card_title)
                    fragment.binding!!.tipItemDesc.text = it.memberDesc
                    fragment.binding!!.vipDesc.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.contentRoot.background =
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_home_vip)
                    fragment.binding!!.itemVip.setBackgroundResource(R.drawable.ic_mine_vip_item_active_bg)
                    fragment.binding!!.tipItemDesc.visibility = View.GONE
                    fragment.binding!!.tipItemTitle.text = it.vipDesc
                    fragment.binding!!.vipDesc.visibility = View.GONE
                }
                fragment.binding!!.headerView.avatarVip.visibility = if (isOpening) View.VISIBLE else View.GONE
    }
    11 -> {
                val operationList = p1 as ActOperationList
                val total = operationList.total
                val operations = operationList.list.map { it as ActOperation }
                    // The banner is shown only when total is positive and the list is non-empty.
                    // Otherwise both the wrapper and the banner are hidden.
                    if (total > 0 && operations.isNotEmpty()) {
                        fragment.binding!!.recommendBanner.banner.placeholderResId = R.drawable.banner_placeholder
                        fragment.binding!!.recommendBanner.banner.errorDrawable = R.drawable.banner_placeholder
                        fragment.binding!!.recommendBanner.setData(operations.map {
                            ActOperationHolder(it as ActOperation, 1)
                        })
                        // The page indicator appears only when total is at least 2. For example, a
                        // total of 1 hides it.
                        if (total < 2) {
                            fragment.binding!!.recommendBanner.indicatorView.visibility = View.GONE
                        } else {
                            fragment.binding!!.recommendBanner.indicatorView.visibility = View.VISIBLE
                        }
                        fragment.binding!!.recommendBannerWrap.visibility = View.VISIBLE
                        fragment.binding!!.recommendBanner.visibility = View.VISIBLE
                        // Exposure for the first banner at position "0" is reported right away,
                        // because the position listener fires only when the position changes.
                        fragment.homeExposureViewModel.updateBannerExposure(
                            bannerType = "2",
                            bannerId = operations[0].id.toString(),
                            bannerPosition = "0",
                            visible = true,
                            eventId = operations[0].eventId,
                            groupId = operations[0].groupId.toString()
                        )
                        // The position indexes operationList.list directly, which has the same
                        // order as the operations used to build the holders.
                        fragment.binding!!.recommendBanner.setOnIndicatorPositionChangedListener { position ->
                            val operation = operationList.list[position] as ActOperation
                            fragment.homeExposureViewModel.updateBannerExposure(
                                bannerType = "2",
                                bannerId = operation.id.toString(),
                                bannerPosition = position.toString(),
                                visible = true,
                                eventId = operation.eventId,
                                groupId = operation.groupId.toString()
                            )
                        }
                    } else {
                        fragment.binding!!.recommendBannerWrap.visibility = View.GONE
                        fragment.binding!!.recommendBanner.visibility = View.GONE
                    }
    }
    12 -> {
                val it = p1 as ComponentResource<ShareInfo>
        // This branch receives the states produced by the share request that case 6 starts.
        // Loading shows the dialog, and success and error both dismiss it.
        when (val state = it.state) {
            is LoadingState -> {
                fragment.loadingDialog.value.show()
            }
            is SuccessState -> {
                fragment.loadingDialog.value.dismiss()
                val shareInfo = it.data
                // If the data is null, the dialog is dismissed but no share dialog opens and
                // nothing is tracked.
                shareInfo?.run {
                    val dialog = ShareDialogFragment.getInstance(
                        title = title, des = content, imageUrl = img, link = link
                    )
                    dialog.toDialog(
                        manager = fragment.childFragmentManager,
                        tag = "ShareDialogFragment"
                    )
                    AnalyticsTracker.trackShare("app", "other")
                }
            }
            is ErrorState -> {
                fragment.loadingDialog.value.dismiss()
                val error =
                    state.message
                // The error's message is shown as a toast in the fragment's context.
                ToastUtils.showToast(fragment.context, error)
            }
            else -> {}
        }
    }
    13 -> {
                val menus = p1 as List<MotionMenu>
        val top = ArrayList<MotionMenu>()
        val bottom = ArrayList<MotionMenu>()
        // Only menus whose position is exactly "up" go to the top list. Every other value goes to
        // the bottom list.
        menus.forEach {
            if (it.position == "up") {
                top.add(it)
            } else {
                bottom.add(it)
            }
        }
        fragment.topMenuAdapter.setNewData(top)
        fragment.bottomMenuAdapter.setNewData(bottom)
        // Each menu section is hidden when its list is empty. For example, three "up" items and no
        // others show menuUp and hide menuDown.
        fragment.binding!!.menuUp.visibility = if (top.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.binding!!.menuDown.visibility =
            if (bottom.isNotEmpty()) View.VISIBLE else View.GONE
    }
    14 -> {
                SettingsActivity.start(fragment.requireContext())
    }
    15 -> {
        val ratingDialog = RatingDialogFragment()
        // The rating dialog is attached to the parent fragment manager, not to
        // childFragmentManager, which the share dialog uses.
        ratingDialog.show(fragment.parentFragmentManager, "RatingDialog")
    }
    else -> {
                // Every case index not matched above, including 0 and 1, opens PreferenceActivity.
                PreferenceActivity.start(fragment.requireContext())
    }
}
}
}
