/*
 * Checks the reading-preference screen reached from the profile row. The classes the server marks
 * for the user show as checked, and a tapped class is stored both on the device and on the server
 * when the screen pauses. The init block sets up a test WorkManager whose work runs on a
 * SynchronousExecutor and hands it to AppGlobals, so work the screen enqueues runs on the calling
 * thread.
 */
package com.briveto.app.ui.profile

import android.content.Intent
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.core2.AppGlobals
import app.readpreference.ReadingPreferenceFragment
import app.ui.profile.ProfileFragment
import com.briveto.app.ui.reading_preference.ReadingPreferenceActivity
import com.obvevel.app.R
import com.elritix.data.appStore
import com.elritix.data.tapAt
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

    init {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        AppGlobals.workManager = WorkManager.getInstance(app)
    }

    @After
    fun stop() = env.close()

    @Test
    fun theChosenClassesAreMarkedAndATappedOneIsSavedWhenLeaving() {
        val id = env.signIn()
        // The server gives this user one preferred class, 2. Below, exactly one row, Romance,
        // starts checked.
        env.server.state.users.getValue(id).readPrefers = listOf(2)
        val app = RuntimeEnvironment.getApplication()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)).setup().get()
        profile.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().binding!!.readingPreference.performClick()
        val opened = shadowOf(profile).nextStartedActivity
        assertEquals(ReadingPreferenceActivity::class.java.name, opened.component!!.className)

        val controller = Robolectric.buildActivity(ReadingPreferenceActivity::class.java, opened).setup()
        val list = controller.get().supportFragmentManager.fragments.filterIsInstance<ReadingPreferenceFragment>().single()
        val rows = until { list.adapter.data.takeIf { it.isNotEmpty() } }!!
        // isChecked is an Int: 1 for checked, 0 for not.
        assertEquals(listOf("Fantasy" to 0, "Romance" to 1, "Mystery" to 0), rows.map { it.className to it.isChecked })
        // A tap on a row's icon checks its class; leaving keeps the checked classes on this device for the preference
        // sync and saves them for the user.
        val icon = until { list.binding!!.rvPrefersList.findViewHolderForAdapterPosition(0) }!!.itemView.findViewById<View>(R.id.iv_preferred)
        // The tap lands one pixel inside the icon's top-left corner in window coordinates. It is
        // dispatched from the decor view as a touch, rather than through performClick.
        val at = IntArray(2).also { icon.getLocationInWindow(it) }
        tapAt(controller.get().window.decorView, at[0] + 1f, at[1] + 1f)
        assertEquals(1, until { rows[0].isChecked.takeIf { it == 1 } })
        // Pausing is the leaving step that stores the choice.
        controller.pause()
        // Expected order: the newly checked first row's class id, then the earlier 2.
        val chosen = listOf(rows[0].classId, 2)
        assertEquals(chosen, AppGlobals.createPreferences().getPrefers())
        // The read is done while holding env.server.state's monitor, and the block yields null
        // until the list equals chosen.
        assertEquals(chosen, until { synchronized(env.server.state) { env.server.state.users.getValue(id).readPrefers.takeIf { it == chosen } } })
    }
}
