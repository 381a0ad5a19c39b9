/*
 * Checks which listener calls the reader's settings panel makes. panel() builds the view in a
 * plain activity and runs onFinishInflate by reflection, since a view constructed in code is not
 * inflated from XML. It then installs a SettingChangeListener that records every call as a line of
 * text in changes. Each test clears that record after setup and compares it with the exact
 * sequence its taps should produce, so both the order and any missing call fail the test.
 */
package reader.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.reader.SettingChangeListener
import app.util6.CommonUtils
import com.briveto.app.ui.reader.ReaderSettingView
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** The reader's settings panel: what its controls hand on to the reader screen's listener. */
@RunWith(RobolectricTestRunner::class)
class ReaderSettingPanelTest {
    private val changes = ArrayList<String>()

    /** The panel as the reader's layout inflates it (listeners attach when inflation finishes). */
    private fun panel(): ReaderSettingView {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        val view = ReaderSettingView(host, null)
        ReflectionHelpers.callInstanceMethod<Unit>(view, "onFinishInflate")
        host.setContentView(view)
        view.setSettingChangeListener(object : SettingChangeListener {
            override fun applyReaderBrightness(system: Boolean, brightness: Int) { changes += "brightness $system $brightness" }
            override fun applyReaderTheme(spacing: Int) { changes += "spacing $spacing" }
            override fun onValueChanged(fontSizeSp: Int) { changes += "font $fontSizeSp" }
            override fun onTurnPagesChanged(enabled: Boolean) { changes += "turn $enabled" }
            override fun applyTheme(themeId: String) { changes += "theme $themeId" }
            override fun applyAnimation(animation: Int) { changes += "animation $animation" }
        })
        return view
    }

    private fun ReaderSettingView.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun theFontButtonsStepTheSizeWithinItsSevenSteps() {
        val view = panel()
        // The reader's 22 sp text, in pixels, sets the bar on its fifth step.
        view.setTextSize(CommonUtils.spToPixelsFloat(22).toInt())
        // Drops whatever setTextSize reported, so that only the taps are compared.
        changes.clear()
        view.tap(R.id.reader_setting_font_big)
        view.tap(R.id.reader_setting_font_big)
        view.tap(R.id.reader_setting_font_big)
        // Seven steps of 2 sp run from 14 to 26, with 22 the fifth; from 22, two taps reach 26 and
        // the third, at the top, reports nothing.
        assertEquals(listOf("font 24", "font 26"), changes)
        changes.clear()
        repeat(7) { view.tap(R.id.reader_setting_font_small) }
        // From 26, six taps walk down to 14; the seventh, at the bottom step, reports nothing.
        assertEquals(listOf("font 24", "font 22", "font 20", "font 18", "font 16", "font 14"), changes)
    }

    @Test
    fun themeModeSpacingAndBrightnessReachTheListener() {
        val view = panel()
        changes.clear()
        view.tap(R.id.reader_setting_theme_3)
        view.setTheme("night_theme")
        view.tap(R.id.reader_setting_animation_vertical)
        view.tap(R.id.reader_setting_line_1)
        view.tap(R.id.reader_setting_line_default)
        view.setBrightness(false)
        view.tap(R.id.reader_setting_brightness_system)
        // setTheme called from code reaches the listener just as a tapped theme does, and the
        // system brightness tap reports true with the level 30.
        assertEquals(listOf("theme theme.3", "theme night_theme", "animation 2", "spacing 2", "spacing 20", "brightness true 30"), changes)
    }
}
