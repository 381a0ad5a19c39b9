/*
 * Checks that PreferenceActivity saves the chosen section and language when confirmed, and then
 * finishes. The init block records the current locale and section id before any test changes them.
 * stop puts both back, writing the section under gender_section and under section, and then closes
 * env.
 */
package com.briveto.app.ui.preference

import android.os.Looper
import app.core2.AppGlobals
import com.elritix.data.appStore
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The reading-preference guide as the mine tab opens it (source 1). */
@RunWith(RobolectricTestRunner::class)
class PreferenceActivityTest {
    private val env = appStore()
    private val locale: Locale
    private val section: Int

    init {
        locale = AppGlobals.locale
        section = env.store.preferences.sectionId()
    }

    /** The store's MMKV outlives the test: the language and section the guide chose are put back. */
    @After
    fun stop() {
        AppGlobals.setLocale(locale)
        env.store.preferences.putInt("gender_section", section)
        env.store.preferences.putInt("section", section)
        env.close()
    }

    @Test
    fun choosingBoysAndTraditionalIsSavedOnConfirmAndCloses() {
        val activity = Robolectric.buildActivity(PreferenceActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.layout_boy).performClick()
        activity.findViewById<android.view.View>(R.id.layout_traditional).performClick()
        activity.findViewById<android.view.View>(R.id.fragment_preference_confirm).performClick()
        // Idling the main looper runs the work the clicks posted before the assertions read the
        // results.
        shadowOf(Looper.getMainLooper()).idle()

        // Boys with traditional gives section id 2, and the locale becomes TRADITIONAL_CHINESE.
        assertEquals(2, env.store.preferences.sectionId())
        assertEquals(Locale.TRADITIONAL_CHINESE, AppGlobals.locale)
        assertTrue(activity.isFinishing)
    }
}
