package com.briveto.app.ui.profile

import android.content.Intent
import app.core2.AppGlobals
import app.readpreference.ReadingPreferenceFragment
import app.ui.profile.ProfileFragment
import com.briveto.app.ui.reading_preference.ReadingPreferenceActivity
import com.elritix.data.appStore
import com.elritix.data.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reading preferences as the profile's row opens them. */
@RunWith(RobolectricTestRunner::class)
class ReadingPreferenceTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theChosenClassesAreMarkedAndKeptWhenLeaving() {
        val id = env.signIn()
        env.server.state.users.getValue(id).readPrefers = listOf(2)
        val app = RuntimeEnvironment.getApplication()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().binding!!.readingPreference.performClick()
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(ReadingPreferenceActivity::class.java.name, opened.component!!.className)

        val controller = Robolectric.buildActivity(ReadingPreferenceActivity::class.java, opened).setup()
        val list = controller.get().supportFragmentManager.fragments.filterIsInstance<ReadingPreferenceFragment>().single()
        val rows = until { list.adapter.data.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("Fantasy" to 0, "Romance" to 1, "Mystery" to 0), rows.map { it.className to it.isChecked })
        // Leaving keeps the checked classes on this device for the preference sync.
        controller.pause()
        assertEquals(listOf(2), AppGlobals.createPreferences().getPrefers())
    }
}
