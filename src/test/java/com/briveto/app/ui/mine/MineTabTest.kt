package com.briveto.app.ui.mine

import com.elritix.data.until
import android.content.Intent
import android.os.Looper
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.help.FeedBackActivity
import com.briveto.app.ui.main.MainFragment
import com.briveto.app.ui.web.ExternalWebFragment
import com.briveto.app.ui.vip.VipActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.elritix.data.ServerStore
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The "user" tab as MainActivity's bottom bar opens it, for a reader signed in on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    private val env = ServerStore()

    init {
        AppGlobals.store = env.store
    }

    @After
    fun stop() = env.close()

    @Test
    fun theUserTabShowsTheSignedInAccountCard() {
        env.signIn()
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
        val activity = controller.setup().get()
        until { null }
        val nav = activity.findViewById<LottieBottomNav>(R.id.navigation)
        nav.getChildAt(3).performClick()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        val mine = until { main.childFragmentManager.findFragmentByTag("user") as MineFragment? }!!
        assertEquals(3, nav.selectedIndex)
        assertTrue(mine.isVisible)
        // A signed-in reader without VIP is offered the sign-in text on the card.
        assertEquals("Log in", until { mine.binding?.headerView?.accountNick?.text?.toString()?.takeIf { it == "Log in" } })
        controller.pause().stop().destroy()
    }

    @Test
    fun theHelpRowOpensTheHelpCentrePage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false)).setup().get()
        until { null }
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(3).performClick()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        val mine = until { main.childFragmentManager.findFragmentByTag("user") as MineFragment? }!!
        until { mine.binding }!!.helpCenter.performClick()
        val opened = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals(FeedBackActivity::class.java.name, opened.component!!.className)
        val help = Robolectric.buildActivity(FeedBackActivity::class.java, opened).setup().get()
        val page = help.supportFragmentManager.fragments.filterIsInstance<ExternalWebFragment>().single()
        assertEquals("https://help.example/v1/h5/common/helpCenter.html", shadowOf(page.requireBinding().webView).lastLoadedUrl)
    }

    @Test
    fun theVipCardOpensTheVipPageFromMine() {
        env.signIn()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false)).setup().get()
        until { null }
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(3).performClick()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        val mine = until { main.childFragmentManager.findFragmentByTag("user") as MineFragment? }!!
        until { mine.binding }!!.itemVip.performClick()
        val opened = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals(VipActivity::class.java.name, opened.component!!.className)
        assertEquals("mine", opened.getStringExtra("source_page"))
    }
}
