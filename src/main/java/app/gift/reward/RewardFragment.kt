/*
 * Shows a 4-column grid of reward items inside a GiftPackVoteDialog and redeems the selected item
 * through the parent's eventRelay. The relay feeds the fragment: giftPackSubject replaces the item
 * list and userSubject updates the coin balance. Item taps set the selection and go to
 * GiftClickDispatcher. The submit button acts according to its current label: it either shows a
 * rewarded ad or redeems at once. As the AdListener of its AdDelegateFragment, the fragment
 * switches the button to ad mode when a "reward_item_list" config arrives, and it redeems the
 * selected item when a positive ad result comes back.
 */
package app.gift.reward

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RewardLayoutBinding
import app.event.GiftClickDispatcher
import app.event.GiftPackVoteDialog
import app.ad.config.AdConfig2
import app.model.RewardItem2
import com.jakewharton.rxbinding3.view.clicks
import ad.lazy.FragmentLazy
import com.obvevel.app.R
import com.briveto.app.BaseFragment
import com.briveto.app.ui.gift.RewardListAdapter
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdListener
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("NotifyDataSetChanged")
class RewardFragment() : BaseFragment<RewardLayoutBinding>(), AdListener {

    // Kept in the arguments, so a fragment the system recreates still has them.
    constructor(giftId: Int, source: String) : this() {
        arguments = Bundle().apply { putInt("gift_id", giftId); putString("source", source) }
    }
    /**
     * Reads 0 when there are no arguments or no "gift_id" key.
     */
    val giftId: Int get() = arguments?.getInt("gift_id") ?: 0
    val source: String get() = arguments?.getString("source") ?: ""

    val adapter by lazy { RewardListAdapter() }
    /**
     * Both properties resolve to the same parent relay. They are resolved lazily, so the parent
     * cast is checked only on first use and throws there if the fragment is not hosted in a
     * GiftPackVoteDialog.
     */
    private val dataLoader by lazy { (requireParentFragment() as GiftPackVoteDialog).eventRelay }
    private val viewModel by lazy { (requireParentFragment() as GiftPackVoteDialog).eventRelay }

    var lastPosition = 0

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RewardLayoutBinding {
        return RewardLayoutBinding.bind(inflater.inflate(R.layout.gift_reward_layout, container, false))
    }

    /**
     * Index into rewardItems used on submit and on ad reward. It starts at 1, is copied into the
     * adapter when the view is created, and is reset to 0 when ad configs arrive.
     */
    var selectedIndex = 1

    /** The signed-in user's coins, which GiftClickDispatcher compares with a gift's price. */
    var coinBalance = 0
    /**
     * Mirrors the adapter's rows. Both are replaced together from giftPackSubject, so a grid
     * position is also the index used for redemption.
     */
    val rewardItems by lazy { arrayListOf<RewardItem2>() }
    /**
     * Same page name as the "reward_item_list" literal checked in onExtrasReceived and
     * onAdResult's caller.
     */
    val pageKey by lazy { "reward_item_list" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding as RewardLayoutBinding) {
            // Refills the adapter from the last received list on each view creation, so a
            // recreated view shows items before the subject emits again.
            adapter.apply {
                data.apply{
                    clear()}
                selectedPosition = selectedIndex
                addData(rewardItems)
            }
            rewardList.layoutManager = GridLayoutManager(requireContext(), 4)
            rewardList.adapter = adapter
            // The selection is recorded before dispatching. If the dispatcher throws, the
            // selection falls back to the first item instead of keeping the tapped one.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                try {
                    selectedIndex = position
                    GiftClickDispatcher(this@RewardFragment, 0).onItemChildClick(adapter, view, position)

                } catch (e: Exception) {
                    selectedIndex = 0
                }

            }

            disposables.add(submitButton.clicks().subscribe {
                // The button's mode is carried only by its label text, set in onExtrasReceived; a
                // label matching neither string makes the click do nothing.
                if (submitButton.text == requireContext().getString(R.string.send_gift_watch_ad)) {
                    adDelegate.value.showRewardedAd(pageKey)

                } else if (submitButton.text == requireContext().getString(R.string.send_gift_dia)) {
                    // Range check guards a stale index. For example, with 3 items an index of 3 is
                    // ignored.
                    if (selectedIndex < rewardItems.size && selectedIndex >= 0) {
                        viewModel.redeemReward(rewardItems[selectedIndex].prize_id, rewardItems[selectedIndex].img)
                    }
                }
            })

            disposables.add(viewModel.rewardSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {

            }.subscribe())

            // Emissions are handled on the main thread, so the list and the adapter change
            // together before any click reads them.
            disposables.add(viewModel.giftPackSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                rewardItems.clear()
                rewardItems.addAll(it)
                adapter.setNewData(ArrayList<Any>(it))

            }.subscribe())

            disposables.add(viewModel.userSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                coinBalance = it.coin
            })

            // Registers this fragment so the ad delegate's callbacks below reach it.
            adDelegate.value.addInteractionCallback(this@RewardFragment)
        }


    }


    val adDelegate = FragmentLazy({ AdDelegateFragment() }, this)

    override fun onAppOpenStateChanged(loadingState: LoadingState) {
    }

    override fun onBannerStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onAdClicked(page: String) {
    }

    /**
     * Runs only when the configs include the reward page. It resets the selection to the first
     * item, relabels the button so the next click shows an ad, and enables the button in its
     * normal background only if an ad is available for the page. Otherwise the button is greyed
     * out and disabled.
     */
    override fun onExtrasReceived(configs: Map<String, AdConfig2>) {
        if (configs["reward_item_list"] != null) {
            selectedIndex = 0
            adapter.selectedPosition = selectedIndex
            adapter.notifyDataSetChanged()
            (binding as RewardLayoutBinding).submitButton.text =
                requireContext().getString(R.string.send_gift_watch_ad)
            if (adDelegate.value.hasAvailableAd("reward_item_list", false)) {
                (binding as RewardLayoutBinding).submitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg)
                (binding as RewardLayoutBinding).submitButton.isEnabled = true
            } else {
                (binding as RewardLayoutBinding).submitButton.setBackgroundResource(R.drawable.dia_send_gift_commit_bg_gray)
                (binding as RewardLayoutBinding).submitButton.isEnabled = false
            }

        }
    }

    override fun onRewardedVideoStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onAdClosed(page: String) {
    }

    override fun onAdResult(result: Int, page: String) {
        // Only positive results redeem, and they redeem the currently selected item.
        if (result > 0) {
            viewModel.redeemReward(rewardItems[selectedIndex].prize_id, rewardItems[selectedIndex].img )
        }

    }

}
