/*
 * Opens the login activity with the mine tab's intent and a "mine" source page. It waits for the
 * login fragment in the content container and checks that the Google, Facebook and Line sign-in
 * buttons are visible; the environment is closed after the test.
 */
package com.briveto.app.ui.login

import android.view.View
import app.login.LoginFragment
import com.elritix.data.appStore
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sign-in screen as the mine tab opens it (LoginActivity.loginIntent): the login page with its providers. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theLoginScreenShowsItsSignInProviders() {
        val app = RuntimeEnvironment.getApplication()
        // setup runs create, start and resume, so the fragment can attach.
        val controller = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.loginIntent(app).putExtra("source_page", "mine"))
        val activity = controller.setup().get()
        val fragment = until { activity.supportFragmentManager.findFragmentById(android.R.id.content) as LoginFragment? }!!
        val root = fragment.requireView()
        for (id in listOf(R.id.login_google, R.id.login_facebook, R.id.login_line)) {
            assertEquals(View.VISIBLE, root.findViewById<View>(id).visibility)
        }
        // Takes the activity through the rest of its lifecycle before the environment closes.
        controller.pause().stop().destroy()
    }
}
