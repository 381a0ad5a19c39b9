/*
 * Drives MainActivity's bottom-bar tab at index 3 under Robolectric and checks what MineFragment
 * shows and where each of its rows leads. Each test gets a fresh env from appStore and may sign
 * in. It then takes the activity controller and the fragment from settledTab, taps a view in the
 * fragment's binding, and inspects the next started intent, a fragment added to a manager, or text
 * on the account card. The @After method closes env after every test, and tests that hold on to
 * the controller also pause, stop and destroy it themselves.
 */
package com.briveto.app.ui.mine

import com.elritix.data.settledTab
import com.elritix.data.openTab
import com.briveto.app.ui.rewards.RewardsFragment
import com.elritix.data.until
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.elritix.data.texts
import com.briveto.app.ui.genre.GenreActivity
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.help.FeedBackActivity
import com.briveto.app.ui.feedback.user.UserFeedBackActivity
import app.share.ShareDialogFragment
import com.briveto.app.ui.web.ExternalWebFragment
import com.briveto.app.ui.vip.VipActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.elritix.data.appStore
import com.elritix.data.UserRepository
import com.linecorp.linesdk.auth.LineAuthenticationActivity
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The "user" tab as MainActivity's bottom bar opens it, for a reader signed in on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own env and none
     * carries state into the next.
     */
    private val env = appStore()

    /**
     * JUnit runs this after every test, including one whose assertion throws, so env is closed
     * either way.
     */
    @After
    fun stop() = env.close()

    @Test
    fun theUserTabShowsTheSignedInAccountCard() {
        env.signIn()
        // Index 3 is the tab under test, and the next assertion checks that the bottom nav
        // selected that same index.
        val (controller, mine) = settledTab<MineFragment>(3)
        val nav = controller.get().findViewById<LottieBottomNav>(R.id.navigation)
        assertEquals(3, nav.selectedIndex)
        assertTrue(mine.isVisible)
        // A guest (the device's own account) is offered the sign-in text on the card.
        assertEquals("Log in", until { mine.binding?.headerView?.accountNick?.text?.toString()?.takeIf { it == "Log in" } })
        // The activity's lifecycle is ended here, before stop closes env.
        controller.pause().stop().destroy()
    }

    @Test
    fun aReaderSignedInWithLineSeesTheirNicknameOnTheCard() {
        // The stand-in LINE screen's token, signed in as the login screen's LINE button does (LoginViewModel.setLineToken).
        val line = Robolectric.buildActivity(LineAuthenticationActivity::class.java).setup().get()
        // loginBySns gets the provider name line, the access_token extra from the LINE activity's
        // result intent, false and 7. blockingGet waits for the sign-in to finish, so the tab
        // opens with that user already stored.
        UserRepository(env.store).loginBySns("line", shadowOf(line).resultIntent.getStringExtra("access_token")!!, false, 7).blockingGet()
        val (controller, mine) = settledTab<MineFragment>(3)
        // This test does not call env.signIn, so the nickname on the card can only come from the
        // LINE sign-in above.
        assertEquals("LINE Reader", until { mine.binding?.headerView?.accountNick?.text?.toString()?.takeIf { it == "LINE Reader" } })
        controller.pause().stop().destroy()
    }

    @Test
    fun theHelpRowOpensTheHelpCentrePage() {
        val (screen, mine) = settledTab<MineFragment>(3)
        val activity = screen.get()
        // No sign-in here, so the help row is tapped as a guest.
        until { mine.binding }!!.helpCenter.performClick()
        val opened = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals(FeedBackActivity::class.java.name, opened.component!!.className)
        // Robolectric records started intents without launching them, so FeedBackActivity is built
        // from the captured intent to see which page it loads.
        val help = Robolectric.buildActivity(FeedBackActivity::class.java, opened).setup().get()
        // single() fails if FeedBackActivity holds no ExternalWebFragment or more than one.
        val page = help.supportFragmentManager.fragments.filterIsInstance<ExternalWebFragment>().single()
        // lastLoadedUrl is the last URL the WebView's shadow was asked to load.
        assertEquals("https://help.example/v1/h5/common/helpCenter.html", shadowOf(page.requireBinding().webView).lastLoadedUrl)
    }

    @Test
    fun theRatingPromptRatesInTheStoreOrOpensMyFeedback() {
        env.signIn()
        val (screen, mine) = settledTab<MineFragment>(3)
        val activity = screen.get()
        // Each call taps the rating row again and returns the RatingDialogFragment that the
        // fragment's parent manager holds under the tag RatingDialog.
        fun prompt(): RatingDialogFragment {
            until { mine.binding }!!.rating.performClick()
            return until { mine.parentFragmentManager.findFragmentByTag("RatingDialog") as RatingDialogFragment? }!!
        }
        prompt().binding!!.rateButton.performClick()
        val store = until { shadowOf(activity).nextStartedActivity }!!
        // The rate button starts a market intent for this app's own package name.
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        // The prompt closes as it opens the store.
        assertEquals(true, until { (mine.parentFragmentManager.findFragmentByTag("RatingDialog") == null).takeIf { it } })

        // Without this pause, the second tap on the row would fall inside that 300 ms window and
        // might open no prompt.
        Thread.sleep(350) // the row takes one tap in 300 ms
        prompt().binding!!.feedbackButton.performClick()
        val opened = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals(UserFeedBackActivity::class.java.name, opened.component!!.className)
    }

    @Test
    fun theShareRowOffersTheAppsShareCard() {
        env.signIn()
        val (_, mine) = settledTab<MineFragment>(3)
        until { mine.binding }!!.share.performClick()
        // The share card is a child of MineFragment itself, so it is looked up in
        // childFragmentManager, unlike the rating prompt, which sits in the parent manager.
        val share = until { mine.childFragmentManager.findFragmentByTag("ShareDialogFragment") as ShareDialogFragment? }!!
        // The card's link argument is the store page for the com.obvevel.app id.
        assertEquals("https://play.google.com/store/apps/details?id=com.obvevel.app", share.requireArguments().getString("link"))
    }

    @Test
    fun theServersMenuEntriesShowAboveAndBelowTheRowsAndOpenTheirLinks() {
        val (screen, mine) = settledTab<MineFragment>(3)
        val activity = screen.get()
        val binding = until { mine.binding }!!
        // menuUp and menuDown each hold one entry from the server's menu. The takeIf turns an
        // empty list into null, so the block yields a value only once the up menu has been filled.
        assertEquals(listOf("Rankings"), until { texts(binding.menuUp, R.id.motion_menu_title).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Genres"), texts(binding.menuDown, R.id.motion_menu_title))
        // Its show type 2 shows the label with the server's text.
        assertEquals(listOf("New"), texts(binding.menuDown, R.id.motion_menu_message_text))
        // Tapping the single down entry starts an intent. resolveActivity maps it through the
        // package manager's filters rather than reading its component, and it must land on
        // GenreActivity.
        binding.menuDown.getChildAt(0).performClick()
        val sent = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals(GenreActivity::class.java.name, activity.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
    }

    @Test
    fun theBannerShowsTheServersOperationAndItsTapOpensItsLink() {
        val (screen, mine) = settledTab<MineFragment>(3)
        // The banner is used only once isShown is true, that is, once it and every ancestor are
        // visible.
        val banner = until { mine.binding?.recommendBanner?.takeIf { it.isShown } }!!
        // Depth-first search for the first ImageView that has a click listener, taken as the
        // banner's tappable page. A leaf view that is neither yields null.
        fun page(v: View): View? = if (v is ImageView && v.hasOnClickListeners()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { page(g.getChildAt(it)) } }
        until { page(banner) }!!.performClick()
        val opened = until { shadowOf(screen.get()).nextStartedActivity }!!
        // The operation's link opens a book detail path and carries source_page=mine as a query
        // parameter.
        assertEquals("/novel/detail/101", opened.data!!.path)
        assertEquals("mine", opened.data!!.getQueryParameter("source_page"))
    }

    @Test
    fun theCoinsMallRowOpensTheExchangeMallAndTheRewardsRowTheRewards() {
        val (screen, mine) = settledTab<MineFragment>(3)
        until { mine.binding }!!.mineCoinsMall.performClick()
        // The coins-mall row switches MainActivity to the rewards tab. RewardsFragment is
        // therefore looked for among the children of MineFragment's parent and must be visible.
        val rewards = until { mine.parentFragment!!.childFragmentManager.fragments.filterIsInstance<RewardsFragment>().firstOrNull()?.takeIf { it.isVisible } }!!
        // Coins mall selects page 1 of the rewards pager.
        assertEquals(1, until { rewards.binding?.rewardsPager?.currentItem?.takeIf { it == 1 } })
        // openTab goes back to tab 3 and returns a MineFragment there, whose reward row is tapped
        // next.
        openTab<MineFragment>(screen.get(), 3).binding!!.mineReward.performClick()
        // Both conditions must hold: the pager is on page 0 and the rewards fragment is shown
        // again after the mine tab was opened.
        assertEquals(0, until { rewards.binding!!.rewardsPager.currentItem.takeIf { it == 0 && rewards.isVisible } })
        screen.pause().stop().destroy()
    }

    @Test
    fun theVipCardOpensTheVipPageFromMine() {
        env.signIn()
        val (screen, mine) = settledTab<MineFragment>(3)
        val activity = screen.get()
        until { mine.binding }!!.itemVip.performClick()
        val opened = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals(VipActivity::class.java.name, opened.component!!.className)
        // The VIP card starts VipActivity with source_page=mine as a string extra.
        assertEquals("mine", opened.getStringExtra("source_page"))
    }
}
