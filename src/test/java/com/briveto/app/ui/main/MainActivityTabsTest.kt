package com.briveto.app.ui.main

import android.os.Looper
import android.view.KeyEvent
import app.dialog.UpdateVersionDialog
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import com.elritix.data.OnStandInServer
import com.elritix.data.mainScreen
import ui.dialog.ExitDialogFragment
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen as the splash opens it: four tabs, discover checked first, and a tap that switches to the library. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTabsTest : OnStandInServer() {
    @Test
    fun aTapOnATabChecksItAndSwitchesToIt() {
        val controller = mainScreen()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val nav = activity.findViewById<LottieBottomNav>(R.id.navigation)
        val labels = (0 until nav.childCount).map { nav.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() }
        assertEquals(listOf("Library", "Home", "Rewards", "Me"), labels)
        assertEquals(1, nav.selectedIndex)

        nav.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, nav.selectedIndex)
        assertEquals(0, activity.viewModel.counter.value)
        controller.pause().stop().destroy()
    }

    @Test
    fun aLinkShowsItsTabAndAPathTheRouterDoesNotKnowTheHomeTab() {
        val controller = mainScreen()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(3).performClick()
        // The router sends the link to navigator/home, which the main screen's filter takes.
        DeepLinkRouter.openUrlFromSource(activity, "lmxsapp://deeplink/xyz")
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        controller.newIntent(sent)
        shadowOf(Looper.getMainLooper()).idle()
        // The home tab shows, and the link does not go back to the router.
        assertEquals(1, activity.findViewById<LottieBottomNav>(R.id.navigation).selectedIndex)
        assertNull(shadowOf(activity).nextStartedActivity)
        // A tab in the link's query is the one that shows.
        DeepLinkRouter.openUrlFromSource(activity, "lmxsapp://deeplink/home?tab=user")
        controller.newIntent(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.findViewById<LottieBottomNav>(R.id.navigation).selectedIndex)
        controller.pause().stop().destroy()
    }

    @Test
    fun theBackKeyAsksBeforeLeaving() {
        val controller = mainScreen()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("ExitDialog") is ExitDialogFragment)
        controller.pause().stop().destroy()
    }

    @Test
    fun aNewerVersionOnTheServerOffersTheUpdate() {
        @Suppress("UNCHECKED_CAST")
        val version = server.state.appVersion as MutableMap<String, Any?>
        version["version_code"] = 99
        try {
            // Last checked two days before the host's clock (Robolectric's starts at 1970), so the start checks again.
            preferences.CharClasses.mPreferences.edit().putLong("version_check_time", -2 * 86_400_000L).commit()
            val controller = mainScreen()
            val activity = controller.get()
            val dialog = com.elritix.data.until { activity.supportFragmentManager.fragments.firstOrNull { it is UpdateVersionDialog } as UpdateVersionDialog? }
            // The optional prompt: it can be put off.
            assertTrue(dialog!!.isCancelable)
            controller.pause().stop().destroy()
        } finally {
            version["version_code"] = 0
        }
    }
}
