/*
 * Checks that the manifest's TotoroApplication and BaseFragment behave as screens expect.
 * lifecycleHelper reads true only while one of the app's activities is started.
 * launchLoginIfNeeded on a guest starts LoginActivity with the source page instead of running its
 * block.
 */
package com.briveto.app

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.briveto.app.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The application from the manifest, and the base classes every screen stands on. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The cast holds because Robolectric creates the application named in the manifest.
     */
    private val app = RuntimeEnvironment.getApplication() as TotoroApplication

    @Test
    fun theAppIsInTheForegroundWhileOneOfItsScreensIsStarted() {
        // No activity has started yet in this test, so the app counts as in the background.
        assertFalse(app.lifecycleHelper.value!!)
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertTrue(app.lifecycleHelper.value!!)
        // Pause and stop alone turn the flag back to false; destroy isn't needed.
        screen.pause().stop()
        assertFalse(app.lifecycleHelper.value!!)
    }

    /**
     * A minimal concrete BaseFragment: its binding's root is a bare FrameLayout, returned through
     * ViewBinding's single getRoot method.
     */
    class Page : BaseFragment<ViewBinding>() {
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val root = FrameLayout(inflater.context)
            return ViewBinding { root }
        }
    }

    @Test
    fun aGuestIsSentToTheLoginScreenWithThePageItCameFrom() {
        val host = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val page = Page()
        // commitNow attaches the page at once, so the login check runs on an added fragment.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        var ran = false
        // No user is signed in, so the block must not run and the login screen is started.
        page.launchLoginIfNeeded(sourcePage = "book_detail") { ran = true }
        // Draining the looper lets a posted start run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(host).nextStartedActivity
        assertFalse(ran)
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals("book_detail", next.getStringExtra("source_page"))
    }
}
