package group.mix.ad.fragment

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ad.config.AdConfig2
import androidx.core.os.bundleOf
import app.ads4.AdEventTracker
import app.ads4.EventBuses
import app.ads5.AdEventHolder
import app.ads5.AdLoadState
import app.ads5.InterstitialEventHolder
import app.ads5.RewardedEventHolder
import group.deny.ad.core.AdModelMappers
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.obvevel.app.R
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdsAdUnit
import group.mix.ad.manager.MixAdManager2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ui.dialog.LoadingDialog
import kotlinx.coroutines.launch

/**
 * The headless fragment a screen adds to show its full-screen ads (rewarded, interstitial): it
 * takes an ad from MixAdManager2, or loads one and shows it once it arrives, and tells the
 * screen's [AdListener]s how loading went and what a rewarded ad granted. An ad that ends in no
 * fill grants nothing; the screen is told and stays usable.
 */
class AdDelegateFragment : Fragment() {

    @JvmField
    val callbacks = ArrayList<AdListener>()

    /** Set while a full-screen ad was asked for and is still loading: it is shown once it loads. */
    @JvmField
    var pendingReward = false

    var isLoading = false

    var adPlacement = ""

    private val disposables = CompositeDisposable()

    /** Shown while an asked-for ad loads. */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext()).apply { setMessage(getString(R.string.loading_message)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            EventBuses.eventBusFlow.collect { if (it is AdLoadState) onLoadState(it) }
        }
        lifecycleScope.launch {
            EventBuses.configsLoaded.collect { onConfigUpdated(MixAdManager2.getStore().config) }
        }
    }

    /** Tells the listeners every page's config: each screen picks the pages it reads. */
    fun onConfigUpdated(configs: Map<String, AdConfig2>) {
        callbacks.forEach { it.onExtrasReceived(configs) }
    }

    override fun onDestroy() {
        if (pendingReward) loadingDialog.dismiss()
        disposables.dispose()
        super.onDestroy()
    }

    fun addInteractionCallback(listener: AdListener) {
        if (!callbacks.contains(listener)) callbacks.add(listener)
        val configs = MixAdManager2.getStore().config
        if (configs.isNotEmpty()) onConfigUpdated(configs)
    }

    /** Whether an ad of the page is loaded and the page's config still allows a show. */
    fun hasAvailableAd(page: String, directShow: Boolean): Boolean = Companion.hasAvailableAd(page, directShow)

    /** Takes the page's best loaded ad, or null; a miss starts the page's loading. */
    fun loadAd(page: String, directShow: Boolean): AdEventHolder? =
        if (canShow(page, directShow)) MixAdManager2.consumeAd(page, directShow) else null

    fun requestAd(page: String?) {
        if (page != null) MixAdManager2.manager.preloadPage(page)
    }

    /**
     * Shows the page's ad when one is loaded and returns true. Otherwise the page's ad is loaded
     * and shown when it arrives (once), and false is returned; a page whose config allows no show
     * now is answered as no fill.
     */
    fun showAd(page: String): Boolean {
        // A miss in showAdForPage has already started the page's loading.
        if (showAdForPage(page)) return true
        if (!canShow(page, true)) {
            adPlacement = page
            onNoFill()
        } else if (!isLoading) {
            isLoading = true
            pendingReward = true
            adPlacement = page
            if (activity != null) loadingDialog.show()
        }
        return false
    }

    fun showRewardedAd(page: String) {
        showAd(page)
    }

    fun showAdOrLoading(page: String) {
        showAd(page)
    }

    /** Shows a loaded ad of the page; false when there is none or no activity to show it in. */
    fun showAdForPage(page: String): Boolean {
        val activity = activity ?: return false
        val ad = loadAd(page, true) ?: return false
        when (val payload = ad.payload) {
            is RewardedAd -> {
                payload.setFullScreenContentCallback(FullScreenAdCallback(this, page, ad, 1))
                payload.setOnPaidEventListener(AdRevenueReporter(ad as RewardedEventHolder, page))
                payload.show(activity) { onRewardEarned(page, ad) }
            }
            is InterstitialAd -> {
                payload.setFullScreenContentCallback(FullScreenAdCallback(this, page, ad, 0))
                payload.setOnPaidEventListener(AdRevenueTracker(ad as InterstitialEventHolder, page))
                payload.show(activity)
            }
            else -> return false
        }
        MixAdManager2.decrementAdConfigShowNum(page)
        return true
    }

    private fun onLoadState(state: AdLoadState) {
        val page = if (state.page == adPlacement || AdsAdUnit.normalizeAdUnitPlacement(adPlacement) == state.adType) adPlacement else state.page
        when (state.adType) {
            "appopen" -> callbacks.forEach { it.onAppOpenStateChanged(state.state) }
            "banner" -> callbacks.forEach { it.onBannerStateChanged(page, state.state) }
            else -> callbacks.forEach { it.onRewardedVideoStateChanged(page, state.state) }
        }
        if (!pendingReward || page != adPlacement) return
        if (state.state == LoadingState.LOADED) {
            pendingReward = false
            isLoading = false
            loadingDialog.dismiss()
            AdEventTracker.trackAdInventory(page, "200")
            showAdForPage(page)
        } else if (state.state == LoadingState.FAILED && state.page == adPlacement) {
            // Only the page's own load ends the wait; a pool ad of its type may still come before.
            pendingReward = false
            loadingDialog.dismiss()
            onNoFill()
        }
    }

    /** The asked-for ad did not come: the screen's listeners hear the page closed, and the user is told. */
    private fun onNoFill() {
        val page = adPlacement
        isLoading = false
        adPlacement = ""
        AdEventTracker.trackAdInventory(page, "402")
        callbacks.forEach { it.onAdClosed(page) }
        if (context != null && activity != null) {
            Toast.makeText(requireContext(), getString(R.string.ad_failed_to_load), Toast.LENGTH_SHORT).show()
        }
    }

    private fun onRewardEarned(page: String, ad: AdEventHolder) {
        AdEventTracker.trackAdReward(ad.event)
        fetchRewardModel(page)
    }

    /** Reports the finished rewarded ad to the server, which grants its reward; listeners get the result. */
    fun fetchRewardModel(page: String?) {
        val config = page?.let { MixAdManager2.getStore().configsByPage[it] } ?: return
        val api = MixAdManager2.adsRepository?.store?.source ?: return
        disposables.add(
            api.finishAd(config.pageId, config.versionId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    val info = AdModelMappers.toAdEventInfo(model)
                    // The code, or the granted count when no code is set.
                    val result = if (info.code == 0 && info.count != 0) info.count else info.code
                    callbacks.forEach { listener -> listener.onAdResult(result, info.page) }
                    if (info.cached) MixAdManager2.getStore().refresh()
                }, { callbacks.forEach { listener -> listener.onAdClosed(page) } })
        )
    }

    companion object {
        /**
         * The screen's ad fragment for the pages it shows ads of ("" none), kept in its arguments
         * as the page list of its ads' view model (AdViewModel); it does not narrow the configs.
         */
        fun newInstance(pages: ArrayList<*>): AdDelegateFragment {
            val fragment = AdDelegateFragment()
            fragment.arguments = bundleOf(Pair("pages", pages), Pair("vip_state", false))
            return fragment
        }

        /** The screens' static forms; the last argument is unused. */
        fun showAd(fragment: AdDelegateFragment, page: String, unused: Int) = fragment.showAd(page)

        fun play(fragment: AdDelegateFragment, page: String, unused: Int) = fragment.showAd(page)

        fun showAdOrLoading(fragment: AdDelegateFragment, page: String, unused: Int) = fragment.showAdOrLoading(page)

        fun hasAd(fragment: AdDelegateFragment, page: String, unused: Int) = fragment.hasAvailableAd(page, false)

        fun isAdAvailable(page: String, directShow: Boolean) = hasAvailableAd(page, directShow)

        /** A page can show an ad while its config allows a show now (interval and count). */
        fun canShow(page: String, directShow: Boolean): Boolean {
            val store = MixAdManager2.getStore()
            val config = store.configsByPage[page] ?: return false
            return store.isConfigValid(config)
        }

        fun hasAvailableAd(page: String, directShow: Boolean): Boolean {
            if (!canShow(page, directShow)) return false
            val key = if (AdsAdUnit.isRewardsPopupPage(page)) "RewardsPopup" else page
            return MixAdManager2.manager.adCache.getBasicAds(key).any { it.isAvailable } ||
                MixAdManager2.manager.adCache.poolItems.any {
                    it.adType.equals(AdsAdUnit.normalizeAdUnitPlacement(page), ignoreCase = true) && it.adItem.isAvailable
                }
        }

        /** A full-screen ad of the page ended: [code] 6 interstitial closed, 4 rewarded closed, 2 failed to show. */
        fun dispatchPageEvent(fragment: AdDelegateFragment, page: String, code: Int) {
            fragment.callbacks.forEach { it.onAdClosed(page) }
        }

        fun notifyAdResult(fragment: AdDelegateFragment?, page: String?, code: Int) {
            if (fragment != null && page != null) dispatchPageEvent(fragment, page, code)
        }
    }
}
