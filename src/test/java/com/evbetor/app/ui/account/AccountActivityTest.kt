/*
 * Checks that AccountActivity's gifts row routes on sign-in. clickGifts builds a new activity,
 * clicks the row and returns the started activity's class name. That class is LoginActivity before
 * env.signIn and PremiumActivity after.
 */
package com.evbetor.app.ui.account

import android.view.View
import com.briveto.app.ui.login.LoginActivity
import com.elritix.data.appStore
import com.evbetor.app.ui.account.givenlog.PremiumActivity
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The old account hub: a record row opens its list for a signed-in reader, and the login screen for one who isn't. */
@RunWith(RobolectricTestRunner::class)
class AccountActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun clickGifts(): String {
        // A new activity per call, so the second click sees the signed-in state from its start.
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.group_give_log).performClick()
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun theGiftsRowOpensTheGiftsOnlyWhenSignedIn() {
        assertEquals(LoginActivity::class.java.name, clickGifts())
        env.signIn()
        assertEquals(PremiumActivity::class.java.name, clickGifts())
    }
}
