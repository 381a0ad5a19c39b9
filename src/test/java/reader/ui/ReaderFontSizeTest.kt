package reader.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.framework.common.ui.reader_group.ReaderEventListener
import app.framework.common.ui.reader_group.ReaderView
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.ServerStore
import com.elritix.data.until
import com.obvevel.app.R
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import pagination.LayoutPage
import preferences.CharClasses

/** A font size picked in the reader's settings panel lays the open chapter out again. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderFontSizeTest {
    private val env = ServerStore().also { AppGlobals.store = it.store }

    @After
    fun stop() = env.close()

    private fun ReaderView.lines() = (getCurrentPageView()!!.getCurrentPageItem().page as LayoutPage).lines

    @Test
    fun aLargerFontFromThePanelLaysTheChapterOutInMoreLines() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter().openUrlFromSource(screen, "lmxsapp://navigator/novel/read/101/101001")
        val sent = shadowOf(screen).nextStartedActivity
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, Intent(sent).setClassName(app, ReaderActivity::class.java.name)).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        val view = fragment.binding!!.readerPageView
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }
        val before = view.lines().size
        val size = CharClasses.option!!.primaryFontSize

        // The panel the reader's layout holds, with the reader's listener on it (as WelvaNoFragment sets it).
        val panel = fragment.binding!!.readerSettingView
        panel.setSettingChangeListener(ReaderEventListener(fragment, 0))
        panel.findViewById<View>(R.id.reader_setting_font_big).performClick()
        panel.findViewById<View>(R.id.reader_setting_font_big).performClick()
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { view.lines().size > before } }

        assertTrue(CharClasses.option!!.primaryFontSize > size)
        assertTrue("${view.lines().size} lines, $before before", view.lines().size > before)
    }
}
