/*
 * Opens MainActivity at the discover tab's HomeFragment, signs a user in on the server that env
 * provides, and drives the check-in reward dialog. One test follows a successful claim and the
 * other a claim made after the server stops. openHome and openDialog wait until views exist,
 * because the tests read bindings straight away. Expectations come from the server's user record
 * and signRewards, and are compared with the dialog's text, the latest toast and the view model's
 * claimResultSubject.
 */
package com.briveto.app.ui.home

import android.view.View
import com.briveto.app.ui.discover.DiscoverFragment
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.appStore
import com.elritix.data.mainScreen
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The store front's check-in card on the discover tab: it opens the check-in dialog, whose button checks in through the server; its close hides the card. */
@RunWith(RobolectricTestRunner::class)
class HomeCheckInTest {
    private val env = appStore()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Kept so that stop can tear the activity down; it stays null when a test never opens the
     * screen, which the safe calls in stop allow.
     */
    private var screen: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @After
    fun stop() {
        // Pause, stop and destroy run in lifecycle order, before env closes.
        screen?.pause()?.stop()?.destroy()
        env.close()
    }

    private fun openHome(): HomeFragment {
        // The controller is stored in screen before its activity is used, so stop can destroy it
        // even if the wait below fails.
        val activity = mainScreen().also { screen = it }.get()
        // HomeFragment sits two fragment managers deep: a top fragment's child manager holds
        // DiscoverFragment, and its child manager holds HomeFragment. The fragment only counts
        // once its view exists, since tests read its binding.
        return until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DiscoverFragment>()
            .firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<HomeFragment>()?.firstOrNull()?.takeIf { it.view != null } }!!
    }

    /** The dialog once it shows today's reward from the server's check-in week. */
    private fun openDialog(home: HomeFragment): HomeCheckInRewardDialog {
        // The rewards card must be showing before it is clicked.
        assertEquals(View.VISIBLE, home.binding!!.rewards.visibility)
        home.binding!!.rewards.performClick()
        // The dialog is found by its tag and only counts once its reward title starts with "+",
        // that is, once the week's reward has been filled in.
        return until { (home.childFragmentManager.findFragmentByTag("HomeCheckInRewardDialog") as HomeCheckInRewardDialog?)
            ?.takeIf { it.binding?.rewardTitleText?.text?.startsWith("+") == true } }!!
    }

    @Test
    fun theCardOpensTheCheckInDialogAndItsButtonChecksIn() {
        val user = env.server.state.users.getValue(env.signIn())
        // Premium before the claim, so that its rise by exactly the reward can be checked.
        val before = user.premium
        val dialog = openDialog(openHome())
        // The expected reward is the first entry of the server's signRewards; it must match the
        // dialog's "+reward" title.
        val reward = env.server.state.signRewards[0]
        assertEquals("+$reward", dialog.binding!!.rewardTitleText.text.toString())
        assertEquals(app.getString(R.string.welfare_check_in_title), dialog.binding!!.rewardText.text.toString())

        dialog.binding!!.watchAdParent.performClick()
        // The block yields null while the user has no sign days, so the wait lasts until the
        // server records the check-in.
        until { user.signDays.takeIf { it.isNotEmpty() } }
        assertEquals(before + reward, user.premium)
        // The claim's answer: the reward's toast, and today's day marked signed in the dialog's state.
        assertNotNull(until { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.welfare_dialog_claim_success, reward) } })
        // The block yields null until claimResultSubject holds a CheckInGroup whose todayState is
        // nonzero; welfareList at todayIndex is today's entry.
        val state = until { (dialog.viewModel.claimResultSubject.value as app.reward.CheckInGroup?)?.takeIf { it.todayState != 0 } }!!
        assertEquals("signed", state.welfareList[state.todayIndex].status)

        // Checked in already: the card opens the dialog again, whose week (from the server) has today signed.
        dialog.binding!!.closeButton.performClick()
        val home = dialog.parentFragment as HomeFragment
        // The block yields Unit only once no fragment has the dialog's tag, so openDialog below
        // cannot pick up the old dialog.
        until { if (home.childFragmentManager.findFragmentByTag("HomeCheckInRewardDialog") == null) Unit else null }
        val again = openDialog(home)
        val week = until { (again.viewModel.claimResultSubject.value as app.reward.CheckInGroup?) }!!
        // One assert covers both facts: one signed day in the week, and todayState set.
        assertEquals(listOf(1, 1), listOf(week.signedCount, if (week.todayState != 0) 1 else 0))
    }

    @Test
    fun aCheckInTheServerRefusesShowsItsErrorAndTheCardsCloseHidesIt() {
        env.signIn()
        val home = openHome()
        val dialog = openDialog(home)
        // The server stops only after the dialog has loaded, so only the claim request fails.
        env.server.stop()
        dialog.binding!!.watchAdParent.performClick()
        // Any non-empty toast that does not start with "+" counts as the error text.
        assertNotNull(until { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() && !it.startsWith("+") } })
        // After a refused claim the week still has no signed day.
        assertEquals(0, (dialog.viewModel.claimResultSubject.value as app.reward.CheckInGroup).signedCount)

        dialog.binding!!.closeButton.performClick()
        // With the dialog closed, the card's own close button hides the card.
        home.binding!!.homePageRewardsClose.performClick()
        assertEquals(View.GONE, home.binding!!.rewards.visibility)
    }
}
