/*
 * Routes a click to one action chosen by the integer type. Types 0 through 28 each cast target to
 * a specific class and call its listener, callback or fragment logic, and any other type is
 * handled as a BookGenreListItem. After the branch, the click is passed to
 * SensorsDataAutoTrackHelper, except for types 13 and 26, which return early.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.view.View
import android.widget.TextView
import channel.HomeFragment as ChannelHomeFragment
import app.framework.common.ui.reader_group.ReaderTaskRunnable
import com.obvevel.app.R
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m0_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.briveto.app.ui.comment.ReplyTipsDialogFragment
import com.briveto.app.ui.genre.epoxy_models.GenreItem
import com.briveto.app.ui.genre.epoxy_models.GenreTopItem
import com.briveto.app.ui.genre.more.BookGenreListItem
import com.briveto.app.ui.home.HomeCheckInRewardDialog
import com.briveto.app.ui.home.HomeFragment
import com.briveto.app.ui.message.NotificationTopItem
import com.briveto.app.ui.profile.nickname.NickNameFragment
import com.briveto.app.ui.ranking.RankingFragment
import com.briveto.app.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import com.briveto.app.ui.reader.end.epoxy_model.EndBookStatusItem
import com.briveto.app.ui.rewards.MissionFragment
import com.briveto.app.ui.rewards.RewardsFragment
import com.briveto.app.ui.rewards.epoxy.ExchangeBalanceItem
import com.briveto.app.ui.rewards.epoxy.ExchangeMallSkuItem
import com.briveto.app.ui.rewards.epoxy.MissionBalanceItem
import com.briveto.app.ui.rewards.epoxy.MissionDailyItem
import com.briveto.app.ui.rewards.epoxy.MissionGameGroup
import com.briveto.app.ui.rewards.epoxy.MissionReadGroupItem
import com.briveto.app.ui.rewards.epoxy.MissionReusedItem
import com.briveto.app.ui.rewards.exchange.ExchangeFragment
import com.briveto.app.ui.search.hint.SearchHintFragment
import com.briveto.app.ui.web.MenuItemViewHolder
import group.deny.highlight.HighlightGuide
import rewarddialog.RewardReceiveDialog
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * The target must match the type: each branch casts target to one class, so a mismatched pair
 * throws ClassCastException when the click happens.
 */
class ViewClickDispatcher(val target: Any?, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // A null target is accepted here, and then nothing is invoked.
            0 -> (target as Function0<*>?)?.invoke()
            1 -> ((target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2).a_5 as m0_2)
                .a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
            2 -> (target as ReplyTipsDialogFragment).A()
            3 -> {
                // The key embeds the getBalance() result, so the timestamp is stored per that
                // value before dismiss() runs.
                with(target as HomeCheckInRewardDialog) {
                    val storage = rewardsViewModel.repository.store
                    val preferences = storage.preferences
                    // Example: a balance of 120 gives the key 120_show_home_reward_dialog.
                    val key = "${storage.getBalance()}_show_home_reward_dialog"
                    preferences.setLongPref(System.currentTimeMillis(), key)
                    dismiss()
                }
            }

            4 -> {
                with(target as HomeFragment) {
                    // Types 4 and 16 share an order: clear the state, re-enable more loading,
                    // clear the view model's cache, then load with true, so the load runs after
                    // the caches are emptied.
                    mStateHelper.clearState()
                    loadMoreListener.setHasMoreData(true)
                    homeViewModel.apply {
                        onCleared()
                        this.searchCache.clear()
                        loadStore(true)
                    }
                }
            }

            5 -> (target as NotificationTopItem).listener?.invoke()
            // If the fragment has no activity, the safe calls skip the back action.
            6 -> (target as NickNameFragment).activity?.onBackPressedDispatcher?.d()
            7 -> (target as RankingFragment).requireActivity().finish()
            8 -> {
                with(target as MissionFragment) {
                    mStateHelper.clearState()
                    missionViewModel.refresh()
                }
            }

            9 -> (target as RewardsFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            10 -> {
                with(target as ExchangeFragment) {
                    mStateHelper.clearState()
                    viewModel.refresh()
                }
            }

            11 -> {
                val viewModel = (target as SearchHintFragment).viewModel
                val task = ReaderTaskRunnable(viewModel, 5)
                // Once subscribed, subscribeOn moves the ReaderTaskRunnable work onto
                // Schedulers.io(), off the click thread.
                Completable.fromAction(task).subscribeOn(Schedulers.io()).e()
            }

            12 -> {
                val holder = target as MenuItemViewHolder
                // If itemData is null, onClick is not called.
                holder.itemData?.let { holder.onClick.invoke(it) }
            }

            13 -> {
                // Returning here skips trackViewOnClick at the end, and type 26 does the same.
                ComponentWebView.a(target as ComponentWebView, view)
                return
            }

            14 -> (target as EndBookRecommendTopItem).listener.invoke()
            15 -> (target as EndBookStatusItem).listener?.invoke()
            16 -> {
                with(target as ChannelHomeFragment) {
                    mStateHelper.clearState()
                    loadMoreListener.setHasMoreData(true)
                    viewModel.apply {
                        reset()
                        this.resultsByKeyword.clear()
                        loadChannelData(true)
                    }
                }
            }

            17 -> (target as RewardReceiveDialog).A()
            18 -> {
                with(target as HighlightGuide) {
                    // When dismissOnClick is false, the click changes nothing here but is still
                    // tracked.
                    if (dismissOnClick) dismiss()
                }
            }

            19 -> (target as ExchangeBalanceItem).coinsListener?.invoke()
            20 -> {
                with(target as ExchangeMallSkuItem) {
                    // A daily of type 1 calls readListener without arguments; any other type
                    // passes daily to exchangeListener.
                    if (daily.type == 1) {
                        readListener?.invoke()
                    } else {
                        exchangeListener?.invoke(daily)
                    }
                }
            }

            21 -> (target as MissionBalanceItem).exchangeListener?.invoke()
            22 -> {
                with(target as MissionDailyItem) {
                    dailyListener?.invoke(daily)
                }
            }

            23 -> {
                with(target as MissionGameGroup) {
                    playListener?.invoke(group.games)
                }
            }

            24 -> {
                val item = (target as MissionReadGroupItem)
                with(view as TextView) {
                    // The clicked view must be a TextView. Its text is compared against two string
                    // resources: claim sends 0 and mission_read_title sends 1, and any other text
                    // invokes nothing.
                    if (text == item.context.getString(R.string.claim)) {
                        item.readingClickedListener?.invoke(0)
                    } else if (text == item.context.getString(R.string.mission_read_title)) {
                        item.readingClickedListener?.invoke(1)
                    }
                }
            }

            25 -> {
                val item = (target as MissionReusedItem)
                item.dailyListener?.invoke(item.daily)
            }

            26 -> {
                com.vungle.ads.internal.ui.view.n.a(target as com.vungle.ads.internal.ui.view.n, view)
                return
            }

            27 -> {
                val item = (target as GenreItem)
                item.listener?.invoke(item.genre)
            }

            28 -> {
                val item = (target as GenreTopItem)
                item.listener?.invoke(item.group, item.realPos)
            }

            else -> {
                // This branch covers every type outside 0 to 28, so an unexpected type still casts
                // target to BookGenreListItem.
                val item = (target as BookGenreListItem)
                item.listener?.invoke(item.book)
            }
        }

        // This runs after every branch except types 13 and 26.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
