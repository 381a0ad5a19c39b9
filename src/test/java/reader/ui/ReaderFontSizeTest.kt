package reader.ui

import reader.openReaderAtFirstChapter

import android.app.Activity
import android.content.Intent
import android.view.View
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.framework.common.ui.reader_group.ReaderEventListener
import app.framework.common.ui.reader_group.ReaderView
import app.framework.common.ui.reader_group.WelvaNoFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.until
import com.obvevel.app.R
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import androidx.core.content.res.ResourcesCompat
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

/** What the reader's settings panel changes in the open reader: the chapter's layout, its typeface, page turning. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderFontSizeTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /** The height the open chapter's lines take over all its pages (a short chapter can keep its line count). */
    private fun ReaderView.linesHeight() = getMCurrentChapterItem()!!.let { chapter ->
        (0 until chapter.getCurrentPage()!!.pageCount).sumOf { (chapter.getPage(it)!!.page as LayoutPage).let { p -> (p.pageHeight - p.remainingHeight).toDouble() } }
    }

    /** The reader as its route opens it, with the reader's listener on its settings panel (as WelvaNoFragment sets it). */
    private fun openReader(): WelvaNoFragment {
        val fragment = openReaderAtFirstChapter()
        fragment.binding!!.readerSettingView.setSettingChangeListener(ReaderEventListener(fragment, 0))
        return fragment
    }

    @Test
    fun aLargerFontFromThePanelLaysTheChapterOutInTallerLines() {
        val fragment = openReader()
        val view = fragment.binding!!.readerPageView
        val before = view.linesHeight()
        val size = CharClasses.option!!.primaryFontSize

        val panel = fragment.binding!!.readerSettingView
        panel.findViewById<View>(R.id.reader_setting_font_big).performClick()
        panel.findViewById<View>(R.id.reader_setting_font_big).performClick()
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { view.linesHeight() > before } }

        assertTrue(CharClasses.option!!.primaryFontSize > size)
        assertTrue("${view.linesHeight()} high, $before before", view.linesHeight() > before)
    }

    @Test
    fun aFontPickedInThePanelIsTheReadersTypefaceAndIsKept() {
        val fragment = openReader()
        fragment.binding!!.readerSettingView.findViewById<View>(R.id.reader_setting_font_lato).performClick()
        assertEquals(ResourcesCompat.getFont(fragment.requireContext(), R.font.lato_font), CharClasses.option!!.typeface)
        // Kept for the next start: ReaderConfigViewModel reads 1 as Lato.
        assertEquals(1, AppGlobals.store.preferences.getInt("reader_text_font_type", 0))
    }

    @Test
    fun turningPagesByItselfIsUndoneForAReaderWithoutVip() {
        val fragment = openReader()
        val switch = fragment.binding!!.readerSettingView.turnPageSwitch
        switch.performClick()
        // AppGlobals.isReady() is the store's VIP flag: without it the switch goes back off and nothing is kept.
        assertEquals(false, switch.isChecked)
        assertEquals(false, AppGlobals.store.preferences.getBoolean("open_turn_pages", false))
    }
}
