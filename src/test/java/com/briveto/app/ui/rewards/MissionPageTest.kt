/*
 * Checks the missions page of the rewards centre, on the tab at index 2, against the server's user
 * record. A daily check-in, a finished mission's claim, and a video mission timed by the wall
 * clock each change the user's premium by the expected amount, and a repeated check-in changes
 * nothing. openMissions returns the MissionFragment with a closer that ends the activity. The last
 * test feeds a MissionController directly and checks that marking a selected task ready leaves a
 * model build pending.
 */
package com.briveto.app.ui.rewards

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.BenefitItem
import app.reward.CheckInGroup
import com.elritix.data.appStore
import com.elritix.data.scrolledTo
import com.elritix.data.settledTab
import com.elritix.data.settle
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rewards centre, the rewards tab's first page: the daily check-in and the missions. */
@RunWith(RobolectricTestRunner::class)
class MissionPageTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun openMissions(): Pair<MissionFragment, () -> Unit> {
        val (controller, rewards) = settledTab<RewardsFragment>(2, first = null)
        // The mission page is taken only once its view exists.
        val missions = until { rewards.childFragmentManager.fragments.filterIsInstance<MissionFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        // The closer pauses, stops and destroys the activity, and Unit gives the lambda the type
        // () -> Unit.
        return missions to { controller.pause().stop().destroy(); Unit }
    }

    @Test
    fun checkInOnceADayAddsTheRewardAndASecondAddsNothing() {
        val userId = env.signIn()
        // user is the server's record for this user, so its premium and signDays change as the
        // page's requests arrive.
        val user = env.server.state.users.getValue(userId)
        val before = user.premium
        val (missions, close) = openMissions()
        val button = until { missions.view!!.findViewById<View>(R.id.check_in_btn_parent) }!!
        button.performClick()
        until { user.signDays.takeIf { it.isNotEmpty() } }
        val reward = env.server.state.signRewards[0]
        // The check-in must add exactly signRewards[0] to the premium held before.
        assertEquals(before + reward, user.premium)
        // Today is signed: the card shows tomorrow's reward and a second check-in pays nothing.
        val again = until { missions.view!!.findViewById<View>(R.id.check_in_btn_parent).takeIf { it.isSelected } }!!
        again.performClick()
        settle()
        assertEquals(before + reward, user.premium)
        close()
    }

    @Test
    fun aFinishedMissionsRewardIsReceivedOnce() {
        val userId = env.signIn()
        val user = env.server.state.users.getValue(userId)
        // The user has read a chapter (task 1, 10 vouchers, not reusable); its reward waits.
        user.tasksDone[1] = 1
        val before = user.premium
        val (missions, close) = openMissions()
        // mission_daily_claim is the claim button's text, and the view holding it is found by
        // scrolling the list.
        val name = app.getString(R.string.mission_daily_claim)
        // The watch-ad rows come before the missions: the list scrolls to the mission.
        val claim = scrolledTo(missions.view!!.findViewById<RecyclerView>(R.id.mission_list)) { missions.view!!.findViewsWithText(name).firstOrNull() }
        (claim.parent as View).performClick()
        until { user.tasksPaid[1] }
        // The mission's 10 vouchers are added once tasksPaid[1] is set.
        assertEquals(before + 10, user.premium)
        // Reloaded, the mission shows as received and its button no longer answers.
        val done = app.getString(R.string.mission_daily_finished)
        val finished = scrolledTo(missions.view!!.findViewById<RecyclerView>(R.id.mission_list)) { missions.view!!.findViewsWithText(done).firstOrNull() }
        // The received mission's button is disabled.
        assertFalse((finished.parent as View).isEnabled)
        close()
    }

    @Test
    fun aVideoWatchedForItsSecondsIsFinishedAndItsRewardReceived() {
        val user = env.server.state.users.getValue(env.signIn())
        val before = user.premium
        val (controller, rewards) = settledTab<RewardsFragment>(2, first = null)
        val missions = until { rewards.childFragmentManager.fragments.filterIsInstance<MissionFragment>().firstOrNull()?.takeIf { it.view != null } }!!
        // Finds the button of the Watch a video row only while its text equals the given string,
        // so the same lookup tells Go apart from Claim.
        fun button(text: Int) = scrolledTo(missions.view!!.findViewById<RecyclerView>(R.id.mission_list)) {
            missions.view!!.findViewsWithText("Watch a video").firstOrNull()?.let { (it.parent as View).findViewById<TextView>(R.id.mission_daily_button_text) }
                ?.takeIf { it.text.toString() == app.getString(text) }?.parent as View?
        }
        // "Watch a video" (task 2: 3 vouchers, 5 s): its Go opens the video page; back after 5.5 s the task is finished.
        button(R.string.mission_daily_go).performClick()
        // Pausing, then resuming after 5.5 s, stands for leaving for the video and coming back
        // after more than the task's 5 s.
        controller.pause()
        Thread.sleep(5_500) // the page times the return by the wall clock
        controller.resume()
        assertEquals(1, until { user.tasksDone[2] })
        // Its Claim receives the reward.
        button(R.string.mission_daily_claim).performClick()
        until { user.tasksPaid[2] }
        // The video task pays 3 vouchers.
        assertEquals(before + 3, user.premium)
        controller.pause().stop().destroy()
    }

    @Test
    fun aSelectedDailyTaskMarkedReadyIsDrawnAgain() {
        // A single selected BenefitItem; markReady below is called with 1, the same value as the
        // item's first argument.
        val task = BenefitItem(1, "", 10, "hang_in_the_air", "Read a chapter", "", "", 1, 0, "", "", "", 0, "", "", "",
            0, 0, 3, 1, 0L, 0, 0, 0, 0, 0, "").apply { isSelected = true }
        val controller = MissionController()
        // The controller gets an empty check-in group and the one daily task.
        controller.setCheckIn(CheckInGroup(emptyList(), "", "", "", 0, 0, 0, "", ""))
        controller.setDailyList(mutableListOf(task))
        // Idling the looper runs the builds the setters posted, so none is still pending when
        // markReady is called.
        shadowOf(Looper.getMainLooper()).idle()
        controller.markReady(1)
        assertTrue(controller.hasPendingModelBuild())
    }

    /**
     * Application context, used here to read string resources.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects into a new list the views whose text contains the string, ignoring case, as
     * FIND_VIEWS_WITH_TEXT matches.
     */
    private fun View.findViewsWithText(text: String): List<View> =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
}
