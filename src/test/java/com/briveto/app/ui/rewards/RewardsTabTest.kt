/*
 * Drives MainActivity through settledTab to the bottom bar's tab at index 2 and checks the rewards
 * screen it shows: the nav's selected index, a two-page pager that starts on page 0, the
 * navigator's two titles, and that clicking the second title moves the pager. Each test owns an
 * appStore environment, and stop closes it after the test.
 */
package com.briveto.app.ui.rewards

import com.elritix.data.settledTab
import com.elritix.data.until
import android.widget.TextView
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.elritix.data.appStore
import com.obvevel.app.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "reward" tab as MainActivity's bottom bar opens it. */
@RunWith(RobolectricTestRunner::class)
class RewardsTabTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theRewardsTabShowsTheRewardsScreenOnItsFirstPage() {
        val (controller, rewards) = settledTab<RewardsFragment>(2)
        val nav = controller.get().findViewById<LottieBottomNav>(R.id.navigation)
        // The navigator is set on the tab after the binding exists, so the test waits for it; the
        // cast to CommonNavigator below would fail on null.
        until { rewards.binding?.rewardsTab?.navigator }
        assertEquals(2, nav.selectedIndex)
        assertTrue(rewards.isVisible)
        // Without a "path" argument the first of the two pages is current.
        assertEquals(2, rewards.binding!!.rewardsPager.adapter!!.itemCount)
        assertEquals(0, rewards.binding!!.rewardsPager.currentItem)
        val navigator = rewards.binding!!.rewardsTab.navigator as CommonNavigator
        assertTrue((navigator.getPagerTitleView(0) as TextView).text.startsWith("Earn rewards"))
        assertEquals("Exchange", (navigator.getPagerTitleView(1) as TextView).text.toString())
        // A tap on a page's title shows that page.
        (navigator.getPagerTitleView(1) as TextView).performClick()
        // The page change can land after performClick returns, so the test waits until currentItem
        // reads 1 before it asserts.
        until { rewards.binding!!.rewardsPager.currentItem.takeIf { it == 1 } }
        assertEquals(1, rewards.binding!!.rewardsPager.currentItem)
        // Tearing the activity down in lifecycle order releases it before stop closes env.
        controller.pause().stop().destroy()
    }
}
