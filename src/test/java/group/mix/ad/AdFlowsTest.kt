/*
 * Tests the ad flows that screens use: per-user configs fetched from the server, cached and
 * grouped by page, loads that get no fill, rewards, revenue and click reporting, bidding, and
 * per-page show limits. Each test starts with a signed-in user and a config store that is cleared
 * and then refilled through AdManagerRegistry. After each test, the caches and listener held on
 * MixAdManager2 are reset, because that state is reached statically and outlives the test
 * instance. Ad delegate fragments report to a Heard listener, which turns each callback into a
 * string. The tests wait for those strings by idling the main looper in a polling loop.
 */
package group.mix.ad

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ad.lazy.FragmentLazy
import app.ad.config.AdConfig
import app.ad.config.AdTypeBiddingConfig
import app.ad.config.BiddingConfig
import app.ads4.AdEventTracker
import app.ads5.AdEventHolder
import app.ads5.AdPoolAdItem
import app.ads5.NativeAdWrapper
import app.ads5.RewardedEventHolder
import com.elritix.data.appStore
import com.google.android.gms.ads.AdValue
import group.mix.ad.manager.RevenueTrackingListener
import app.core2.AppGlobals
import com.elritix.data.ServerStore
import com.elritix.data.WAIT_MS
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdListener
import group.mix.ad.fragment.FullScreenAdCallback
import group.mix.ad.fragment.InterstitialAdMobActivity
import group.mix.ad.manager.AdManagerRegistry
import group.mix.ad.manager.MixAdManager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The ads as the screens reach them: configs from the stand-in server, no-fill loads, the bidding. */
@RunWith(RobolectricTestRunner::class)
class AdFlowsTest {
    /**
     * Set again in start for every test and closed in stop.
     */
    private lateinit var env: ServerStore
    /**
     * The signed-in user whose configs, premium balance and cache rows the tests check.
     */
    private var userId = 0

    /** What a screen's AdListener heard. */
    /** The ad delegate for [page] on a screen of its own, and what its listener hears. */
    private fun heardAds(page: String): Pair<AdDelegateFragment, Heard> {
        // Each delegate gets an activity of its own, so listeners from separate calls never share
        // a host.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val ads = AdDelegateFragment.newInstance(arrayListOf(page))
        // commitNow attaches the fragment synchronously, so it is in place before its listener is
        // added and before the test makes any calls.
        activity.supportFragmentManager.beginTransaction().add(ads, "ads").commitNow()
        return ads to Heard().also { ads.addInteractionCallback(it) }
    }

    /**
     * Clicks and app-open changes are not recorded. Every other callback becomes a string that the
     * tests match by prefix or equality.
     */
    private class Heard : AdListener {
        val events = ArrayList<String>()
        override fun onAdClicked(page: String) {}
        override fun onAdClosed(page: String) { events += "closed $page" }
        override fun onAdResult(result: Int, page: String) { events += "result $page $result" }
        override fun onAppOpenStateChanged(state: LoadingState) {}
        override fun onBannerStateChanged(page: String, state: LoadingState) { events += "banner $page $state" }
        /**
         * The keys are sorted so the text does not depend on the map's iteration order.
         */
        override fun onExtrasReceived(configs: Map<String, AdConfig>) { events += "configs ${configs.keys.sorted()}" }
        override fun onRewardedVideoStateChanged(page: String, state: LoadingState) { events += "$page $state" }
    }

    @Before
    fun start() {
        env = appStore()
        userId = env.signIn()
        // Empties the in-memory configs, so the wait below passes only after they have been loaded
        // again for this user.
        MixAdManager2.getStore().clear()
        // The app's start has initialised the ads already; this points them at the test's store,
        // whose signed-in user they follow.
        AdManagerRegistry.init(RuntimeEnvironment.getApplication())
        // Both the check_in page config and the current pool config must be present before any
        // test starts.
        awaitMain { MixAdManager2.getStore().configsByPage.containsKey("check_in") && MixAdManager2.getStore().currentConfig != null }
    }

    @After
    fun stop() {
        // The page cache, the bidding pool and the bidding listener are shared statically.
        // Clearing them stops ads cached in one test from filling another test.
        MixAdManager2.manager.adCache.pageCache.clear()
        MixAdManager2.manager.adCache.poolItems.clear()
        MixAdManager2.adListener = null
        env.close()
    }

    /**
     * Robolectric runs main-looper tasks only when they are idled, so each round idles first and
     * then checks. It gives up with an AssertionError after WAIT_MS, sleeping 20 ms between tries.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun serverConfigIsCachedPerUserAndSelectsThePools() {
        // The database cache is keyed by user id; the check needs at least these three pages, not
        // an exact set.
        val cached = env.io { env.store.database.adsConfigDao().queryAdConfig(userId) }
        assertTrue(cached.map { it.page }.containsAll(listOf("openscreen", "check_in", "reader_bottom")))
        val checkIn = MixAdManager2.getStore().configsByPage.getValue("check_in")
        assertEquals(listOf("ca-app-pub-0000000000000000/1000000002"), checkIn.mixAdIdList.map { it.adId })
        // The current config's high pool has a single entry, at level 90.
        assertEquals(listOf(90), MixAdManager2.getStore().currentConfig!!.high.map { it.poolLevel })
    }

    @Test
    fun cachedConfigsServeWhenTheServerCannotBeReached() {
        // The in-memory configs are cleared and the server is stopped. Setting adsStore to the
        // user then starts a reload, so check_in can only come from the rows cached in the
        // database during start.
        MixAdManager2.getStore().clear()
        env.server.stop()
        AppGlobals.adsStore.value = userId
        awaitMain { MixAdManager2.getStore().configsByPage.containsKey("check_in") }
    }

    @Test
    fun noFillRewardedAdGrantsNothingAndSaysSo() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // The delegate is created lazily under a host fragment, and value is read before showAd so
        // that it exists and has its listener.
        val ads = FragmentLazy({ AdDelegateFragment() }, host)
        val heard = Heard()
        ads.value.addInteractionCallback(heard)
        val premium = env.server.state.users.getValue(userId).premium

        // No ad is cached, so showAd returns false and puts up a loading dialog while it tries to
        // load one.
        assertFalse(AdDelegateFragment.showAd(ads.value, "check_in", 6))
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        // The dialog stays up until the failed load closes the page.
        awaitMain { "closed check_in" in heard.events }
        assertFalse(loading.isShowing)

        // Configs events are left out; what remains must begin with loading, failure and close, in
        // that order.
        assertEquals(listOf("check_in LOADING", "check_in FAILED", "closed check_in"), heard.events.filterNot { it.startsWith("configs") }.take(3))
        assertTrue(heard.events.none { it.startsWith("result") })
        assertEquals(activity.getString(com.obvevel.app.R.string.ad_failed_to_load), ShadowToast.getTextOfLatestToast())
        // The server-side premium balance is unchanged, because no result event means no reward
        // was granted.
        assertEquals(premium, env.server.state.users.getValue(userId).premium)
        assertFalse(AdDelegateFragment.hasAvailableAd("check_in", false))
        assertTrue(heard.events.first().startsWith("configs") && "check_in" in heard.events.first())
    }

    @Test
    fun aFinishedRewardedAdIsPaidOnceAndReported() {
        val (ads, heard) = heardAds("check_in")
        val premium = env.server.state.users.getValue(userId).premium

        // Each fetch is awaited before the next starts, so the two results arrive in order.
        ads.fetchRewardModel("check_in")
        awaitMain { heard.events.any { it.startsWith("result") } }
        ads.fetchRewardModel("check_in")
        awaitMain { heard.events.count { it.startsWith("result") } == 2 }

        // show_num 1: the second finish is refused (code 1) and pays nothing.
        assertEquals(listOf("result check_in 20", "result check_in 1"), heard.events.filter { it.startsWith("result") })
        // The first result pays 20 and the refused second pays 0, so the balance grows by exactly
        // 20.
        assertEquals(premium + 20, env.server.state.users.getValue(userId).premium)
    }

    @Test
    fun aScreenIsToldEveryConfigWhateverItsPageList() {
        // The rewards centre's list names no page; it reads check_in and every rewarded config.
        val (_, heard) = heardAds("")
        // The first event lists every key in the store, not just the delegate's pages.
        assertEquals("configs " + MixAdManager2.getStore().config.keys.sorted(), heard.events.first())
        assertTrue(listOf("check_in", "reward_item_list", "RewardsPopup_mission").all { it in heard.events.first() })
    }

    @Test
    fun interstitialScreenWithoutAnAdClosesItself() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InterstitialAdMobActivity::class.java)
            .putExtra("ad_page_key", "plug_screen")
        val activity = Robolectric.buildActivity(InterstitialAdMobActivity::class.java, intent).setup().get()
        // With no ad for plug_screen, the interstitial activity finishes without any other call.
        awaitMain { activity.isFinishing }
    }

    @Test
    fun readerBannerWithoutFillLeavesTheBarEmpty() {
        val (ads, heard) = heardAds("reader_bottom")
        // A fresh, empty layout, so any child added by a banner would show in childCount.
        val bar = android.widget.LinearLayout(ads.requireActivity())

        // No banner is ready, so showBanner returns false and starts a load, which then fails.
        assertFalse(MixAdManager2.showBanner("reader_bottom", bar))
        awaitMain { "banner reader_bottom FAILED" in heard.events }
        assertEquals(0, bar.childCount)
    }

    @Test
    fun chapterEndNativeAdWithoutFillGivesNothingToShow() {
        val (ads, heard) = heardAds("chapter_end_native")

        // No native ad is cached, so consumeNativeAd gives null and starts a load that ends in
        // FAILED.
        assertEquals(null, MixAdManager2.consumeNativeAd("chapter_end_native"))
        awaitMain { "chapter_end_native FAILED" in heard.events }
        assertFalse(AdDelegateFragment.hasAvailableAd("chapter_end_native", false))
    }

    @Test
    fun aPaidNativeAdReportsItsRevenueForItsPlacement() {
        // The event's page is chapter_end_native, while the listener is built with reader_native;
        // the assertion shows which one is reported.
        val event = AdEventTracker.createAdEvent(page = "chapter_end_native", id = "unit", adType = "native", success = true, mediationIndex = 0)
        val ad = NativeAdWrapper("unit", event, null, null)
        // Empties Adjust's tracked list, so single() below sees only this paid event.
        com.adjust.sdk.Adjust.tracked.clear()

        // AdValue carries micros: 2500 micros in USD is 2500 / 1,000,000 = 0.0025, reported under
        // the listener's own placement, reader_native.
        RevenueTrackingListener("reader_native", ad).onPaidEvent(AdValue(1, "USD", 2500))

        val revenue = com.adjust.sdk.Adjust.tracked.single()
        assertEquals(listOf<Any?>("admob_sdk", 0.0025, "USD", "reader_native"),
            listOf(revenue.source, revenue.revenue, revenue.currency, revenue.placement))
    }

    @Test
    fun aClickedRewardedAdIsReportedUnderItsOwnUnitAndThePagesType() {
        val (ads, _) = heardAds("check_in")
        val events = java.util.concurrent.LinkedBlockingQueue<Pair<String, org.json.JSONObject>>()
        // Events whose names start with "$" are skipped. Properties are copied into a new
        // JSONObject, so later changes to props cannot alter what was recorded.
        com.xm.analytics.SensorsEvents.sensorsApi!!.setTrackEventCallBack { name, props -> if (!name.startsWith("$")) events += name to org.json.JSONObject(props.toString()); true }
        val event = AdEventTracker.createAdEvent(page = "check_in", id = "unit", adType = "rewarded_video", success = true, mediationIndex = 0)

        // The holder's unit id and the page name are what the click report should carry.
        FullScreenAdCallback(ads, "check_in", RewardedEventHolder("unit", event, null), 1).onAdClicked()

        // Each poll waits up to 10 seconds. If a poll returns null the sequence ends, and first
        // then throws instead of hanging.
        val click = generateSequence { events.poll(10, java.util.concurrent.TimeUnit.SECONDS) }.first { it.first == "sk_ad_click" && it.second.optString("ad_position") == "check_in" }.second
        assertEquals("unit" to "rewarded_video", click.getString("ad_placement_id") to click.getString("ad_type"))
    }

    @Test
    fun openScreenWithoutAnAdReportsNotShownAtOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var shown: Boolean? = null
        // With no open-screen ad, the callback runs synchronously with false, before showAd
        // returns.
        AdManagerRegistry.showAd("openscreen", activity, true) { shown = it }
        assertEquals(false, shown)
    }

    @Test
    fun biddingTakesThePricierPoolAdOverThePagesOwn() {
        // Turns bidding on for rewarded_video, through the same field that stop resets to null.
        MixAdManager2.adListener = BiddingConfig(true, arrayListOf(AdTypeBiddingConfig("rewarded_video", true)), false)
        fun ad(id: String, price: Double) = AdEventHolder(id, "rewarded_video",
            AdEventTracker.createAdEvent(page = "check_in", id = id, adType = "rewarded_video", price = price, success = true, mediationIndex = 0))
        val own = ad("own", 1.0)
        val pooled = ad("pooled", 2.5)
        // The page's own ad is priced 1.0 and the pooled ad at level 90 is priced 2.5.
        MixAdManager2.cacheAd("check_in", own)
        MixAdManager2.addBiddingAd(AdPoolAdItem(1, 90, "rewarded_video", pooled))

        // 2.5 beats 1.0, so the pooled ad is taken first; the page's own ad is still cached and
        // comes out on the second call.
        assertSame(pooled, MixAdManager2.consumeAd("check_in", true))
        assertSame(own, MixAdManager2.consumeAd("check_in", true))
    }

    @Test
    fun aPageWithNoShowsLeftCannotShow() {
        val store = MixAdManager2.getStore()
        val checkIn = store.configsByPage.getValue("check_in")
        // Zero shows left blocks showing, even with every other field copied unchanged.
        store.configsByPage["check_in"] = checkIn.copy(showNum = 0)
        assertFalse(AdDelegateFragment.canShow("check_in", false))
        // A show recorded just now, with interval 60, blocks showing again; putting the original
        // config back lets it show.
        store.configsByPage["check_in"] = checkIn.copy(lastShowTime = System.currentTimeMillis(), interval = 60)
        assertFalse(AdDelegateFragment.canShow("check_in", false))
        store.configsByPage["check_in"] = checkIn
        assertTrue(AdDelegateFragment.canShow("check_in", false))
    }
}
