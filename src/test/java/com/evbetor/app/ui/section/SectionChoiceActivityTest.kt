package com.evbetor.app.ui.section

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.appStore
import com.elritix.data.texts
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

/**
 * The old first-run section choice (nothing in the main version starts it: opened by its intent): its languages and
 * sections; the chosen section is kept where the main store reads it, and the app's home opens.
 */
@RunWith(RobolectricTestRunner::class)
class SectionChoiceActivityTest {
    private val env = appStore()
    private val locale = Locale.getDefault()

    @After
    fun stop() {
        AppGlobals.setLocale(locale)
        env.close()
    }

    private fun background(v: View) = shadowOf(v.background).createdFromResId

    @Test
    fun theChosenSectionAndLanguageAreKeptAndHomeOpens() {
        val controller = Robolectric.buildActivity(SectionChoiceActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SectionChoiceActivity::class.java)).setup()
        val activity = controller.get()
        val root = activity.findViewById<View>(R.id.go_to_main).rootView
        assertTrue(texts(root).containsAll(listOf("简体中文", "繁體中文", "Boys", "Girls")))
        // Traditional Chinese is the first state; the girls' section is highlighted until one is chosen.
        assertEquals(R.drawable.bg_section_choice, background(activity.findViewById(R.id.zh_view_img)))
        assertEquals(R.drawable.bg_section_choice, background(activity.findViewById(R.id.img_section_girl_img)))

        // Entering needs a language and a section.
        activity.findViewById<View>(R.id.go_to_main).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        activity.findViewById<View>(R.id.cn_view).performClick()
        assertEquals(R.drawable.bg_section_choice, background(activity.findViewById(R.id.cn_view_img)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.chose_section).visibility)
        activity.findViewById<View>(R.id.section_man).performClick()
        assertEquals(R.drawable.bg_section_choice, background(activity.findViewById(R.id.img_section_boy_img)))
        assertEquals(R.drawable.bg_chose_first_app, background(activity.findViewById(R.id.go_to_main)))

        activity.findViewById<View>(R.id.go_to_main).performClick()
        assertEquals(2, env.store.preferences.sectionId())
        assertEquals("zh-CN", Locale.getDefault().toLanguageTag())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
