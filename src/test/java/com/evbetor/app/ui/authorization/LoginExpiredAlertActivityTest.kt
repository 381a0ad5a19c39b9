/*
 * Drives LoginExpiredAlertActivity through its dialog: setup shows an AlertDialog, and its
 * positive button starts LoginActivity for a result with request code 100. A cancelled result then
 * makes the activity start an intent resolving to MainActivity with the /home path.
 */
package com.evbetor.app.ui.authorization

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.briveto.app.ui.login.LoginActivity
import com.briveto.app.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The old version's login-expired dialog: confirm opens the login screen; a login not made goes home. */
@RunWith(RobolectricTestRunner::class)
class LoginExpiredAlertActivityTest {
    @Test
    fun confirmOpensLoginAndALoginNotMadeGoesHome() {
        val controller = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java).setup()
        val activity = controller.get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the click before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(100, login.requestCode)

        // Delivers RESULT_CANCELED for the login intent, as when the reader leaves login without
        // signing in.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        val home = shadowOf(activity).nextStartedActivity
        // The home intent is resolved through the package manager, which finds MainActivity even
        // when the intent names no component.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(home, 0)!!
        assertEquals(MainActivity::class.java.name, resolved.activityInfo.name)
        assertEquals("/home", home.data!!.path)
    }
}
