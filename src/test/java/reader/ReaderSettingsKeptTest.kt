package reader

import android.app.Activity
import android.content.Intent
import android.view.View
import app.deeplink.DeepLinkRouter
import app.framework.common.ui.reader_group.ReaderEventListener
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.until
import com.obvevel.app.R
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import preferences.CharClasses

/** A setting changed in the reader is there when the reader opens after a restart. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReaderSettingsKeptTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /** The reader as its route opens it. */
    private fun openReader(): Pair<org.robolectric.android.controller.ActivityController<ReaderActivity>, WelvaNoFragment> {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter().openUrlFromSource(screen, "lmxsapp://navigator/novel/read/101/101001")
        val sent = shadowOf(screen).nextStartedActivity
        val controller = Robolectric.buildActivity(ReaderActivity::class.java, Intent(sent).setClassName(app, ReaderActivity::class.java.name)).setup()
        val fragment = until { controller.get().supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        val view = fragment.binding!!.readerPageView
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }
        return Pair(controller, fragment)
    }

    @Test
    fun aLargerFontIsThereAfterARestart() {
        // What a fresh start gives the reader (CommonConfig.initCommon's default layout).
        val startDefault = CharClasses.option!!
        val (controller, fragment) = openReader()
        val panel = fragment.binding!!.readerSettingView
        panel.setSettingChangeListener(ReaderEventListener(fragment, 0))
        panel.findViewById<View>(R.id.reader_setting_font_big).performClick()
        val chosen = CharClasses.option!!.primaryFontSize
        assertTrue(chosen > startDefault.primaryFontSize)
        // Leaving the reader, then a new start: the default layout again, and the reader opened anew.
        controller.pause().stop().destroy()
        CharClasses.option = startDefault
        openReader()
        assertEquals(chosen, CharClasses.option!!.primaryFontSize)
    }

    /** The panel's mode button turns the reader to the night theme, and the reader opens at night after a restart. */
    @Test
    fun theModeButtonsNightIsThereAfterARestart() {
        val startDefault = CharClasses.option!!
        val (controller, fragment) = openReader()
        fragment.binding!!.readerSettingView.findViewById<View>(R.id.reader_setting_mode).performClick()
        assertEquals("night_theme", CharClasses.option!!.theme.themeId)
        // The page's text takes the night colours at once.
        val textPaint = fragment.binding!!.readerPageView.mLayout.paints.source as android.text.TextPaint
        assertEquals(CharClasses.option!!.theme.textColor, textPaint.color)
        controller.pause().stop().destroy()
        CharClasses.option = startDefault
        val (_, reopened) = openReader()
        assertEquals("night_theme", CharClasses.option!!.theme.themeId)
        // The settings panel opens on the night background and the page view's mode.
        val panel = reopened.binding!!.readerSettingView
        assertTrue(panel.findViewById<android.widget.RadioButton>(R.id.reader_setting_theme_6).isChecked)
        assertTrue(panel.findViewById<android.widget.RadioButton>(R.id.reader_setting_animation_flip).isChecked)
    }

    /** A page-turn mode picked in the panel (Slide) is kept: the reader opens with it after a restart, its page view and its panel. */
    @Test
    fun thePageTurnModeIsThereAfterARestart() {
        val (controller, fragment) = openReader()
        fragment.binding!!.readerSettingView.findViewById<View>(R.id.reader_setting_animation_shift).performClick()
        controller.pause().stop().destroy()
        val (_, reopened) = openReader()
        assertTrue(reopened.binding!!.readerPageView.animRender is app.transition.FadeOrScrollTransition)
        assertTrue(reopened.binding!!.readerSettingView.findViewById<android.widget.RadioButton>(R.id.reader_setting_animation_shift).isChecked)
    }

    /** A member's turn-pages switch, once on, is on again when the reader opens after a restart (the volume keys turn pages). */
    @Test
    fun theTurnPagesSwitchIsOnAfterARestart() {
        val uid = env.signIn()
        synchronized(env.server.state) { env.server.state.users[uid]!!.vipExpiry = stub.server.StubState.now() + 86400 }
        app.core2.AppGlobals.createSearchStore().fetchVipDetail().blockingGet()
        until { env.store.loggedIn.takeIf { it } }!!
        // MMKV outlives a test: the switch starts from off whatever another test left.
        app.core2.AppGlobals.store.preferences.putBoolean("open_turn_pages", false)
        val (controller, fragment) = openReader()
        fragment.binding!!.readerSettingView.turnPageSwitch.performClick()
        controller.pause().stop().destroy()
        val (_, reopened) = openReader()
        assertTrue(reopened.binding!!.readerSettingView.turnPageSwitch.isChecked)
        assertTrue(reopened.canTurnPageByKey)
    }

    /** The turn-pages switch is for members: a signed-in reader without VIP gets the switch back off and the VIP page. */
    @Test
    fun theTurnPagesSwitchOfAReaderWithoutVipStaysOffAndOpensTheVipPage() {
        env.signIn()
        val (controller, fragment) = openReader()
        val switch = fragment.binding!!.readerSettingView.turnPageSwitch
        switch.performClick()
        assertEquals(false, switch.isChecked)
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(com.briveto.app.ui.vip.VipActivity::class.java.name, started.component!!.className)
        assertEquals("reader", started.getStringExtra("source_page"))
        assertEquals("101", started.getStringExtra("bookId"))
    }
}

