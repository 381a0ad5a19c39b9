/*
 * Runs each sign-in provider through AuthManager and through the app's login screen under
 * Robolectric, and records how each attempt ends. A manager's success, cancel and failure
 * callbacks append "kind type code" strings to one list, so a test compares the whole ordered
 * outcome at once. Provider screens are answered by handing a chosen result back to the activity
 * that started them for a result, and then idling the main looper so the posted callbacks run. The
 * login-screen tests check what the reader sees instead: a server-side user, a broadcast, a toast,
 * and whether the screen finishes.
 */
package group.deny.snsauth

import app.login.LoginFragment
import com.briveto.app.ui.login.LoginActivity
import com.elritix.data.appStore
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core2.AppGlobals
import com.linecorp.linesdk.auth.LineAuthenticationActivity
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.FacebookSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * LINE's sign-in screen (the stand-in) answers [caller]'s last start for a result as LINE does once the reader agreed:
 * its account's new token.
 */
fun answerLineSignIn(caller: Activity) {
    // Takes the request the caller started last. Calling this before anything was started for a
    // result would give nothing to answer.
    val started = shadowOf(caller).nextStartedActivityForResult
    // Runs LINE's activity with that very intent, so the result it sets is the one it would give
    // for that request.
    val line = Robolectric.buildActivity(LineAuthenticationActivity::class.java, started.intent).setup().get()
    // Passes LINE's own result code and data back to the caller as the answer to its request.
    shadowOf(caller).receiveResult(started.intent, shadowOf(line).resultCode, shadowOf(line).resultIntent)
}

/** Each provider's sign-in, started as the login screen starts it, to the end the screens handle (only LINE's stand-in answers here). */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The AppCompat theme must be set before setup, because AppCompat's views refuse to inflate
     * without it.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
    }.setup().get()
    private val results = mutableListOf<String>()

    /**
     * By default both ids are present; tests pass an empty or null id to reach the missing-id
     * failures.
     */
    private fun manager(googleId: String? = "client.apps.googleusercontent.com", lineId: String? = "line") =
        AuthManager(activity.supportFragmentManager, AuthConfig(activity.supportFragmentManager).apply {
            clientId = googleId
            lineChannelId = lineId
        }).apply {
            onAuthSuccess = { data, type -> results += "success $type $data" }
            onAuthCancel = { code, type -> results += "cancel $type $code" }
            onAuthFailure = { code, type -> results += "failure $type $code" }
        }

    /**
     * Answers the activity's latest request with a bare result code and no data, then idles the
     * main looper so the resulting callback is recorded before the asserts.
     */
    private fun answer(resultCode: Int) {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun googleWithoutPlayServicesOffersTheUpdateAndCancels() {
        // Play services is absent under Robolectric, so Google sign-in shows an update dialog
        // instead of a sign-in screen; its negative button ends the attempt as a cancel with code
        // 0.
        manager().startAuth(AuthType.AUTH_TYPE_GOOGLE)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel AUTH_TYPE_GOOGLE 0"), results)
    }

    @Test
    fun missingClientIdsFailAtOnceWithTheirCodes() {
        // An empty Google id fails with 12501 and a null LINE id fails with 1001, right inside
        // startAuth, with no screen to answer.
        val auth = manager(googleId = "", lineId = null)
        auth.startAuth(AuthType.AUTH_TYPE_GOOGLE)
        auth.startAuth(AuthType.AUTH_TYPE_LINE)
        assertEquals(listOf("failure AUTH_TYPE_GOOGLE 12501", "failure AUTH_TYPE_LINE 1001"), results)
    }

    @Test
    fun facebookClosedWithoutLoginIsACancel() {
        // The Facebook SDK has to be initialised before its login can start. A cancelled result
        // then counts as a cancel, not a failure.
        FacebookSdk.sdkInitialize(activity.applicationContext)
        manager().startAuth(AuthType.AUTH_TYPE_FACEBOOK)
        answer(Activity.RESULT_CANCELED)
        assertEquals(listOf("cancel AUTH_TYPE_FACEBOOK 0"), results)
    }

    @Test
    fun lineAndTwitterUnreachableAreFailures() {
        val auth = manager()
        // A cancelled LINE screen counts as a failure with -1, unlike Facebook's cancel. Twitter
        // fails with -1 without starting anything that needs an answer.
        auth.startAuth(AuthType.AUTH_TYPE_LINE)
        answer(Activity.RESULT_CANCELED)
        auth.startAuth(AuthType.AUTH_TYPE_TWITTER)
        assertEquals(listOf("failure AUTH_TYPE_LINE -1", "failure AUTH_TYPE_TWITTER -1"), results)
    }

    @Test
    fun aLineSignInFromTheLoginScreenSignsTheReaderIn() {
        val env = appStore()
        val app = RuntimeEnvironment.getApplication()
        val signedIn = mutableListOf<Intent>()
        // Counts USER_LOGIN local broadcasts, so the test can check that exactly one is sent when
        // sign-in succeeds.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { signedIn += intent }
        }, IntentFilter("elritix.intent.action.USER_LOGIN"))
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.loginIntent(app).putExtra("source_page", "mine")).setup().get()
        val fragment = until { login.supportFragmentManager.findFragmentById(android.R.id.content) as LoginFragment? }!!

        // Tapping the LINE icon starts LINE's screen from the login activity, and the helper then
        // answers it with LINE's own result.
        fragment.binding!!.loginLineImage.performClick()
        answerLineSignIn(login)
        // The server's user for that LINE account is the signed-in one; the login screen closes after the broadcast.
        val uid = until { AppGlobals.getCount().takeIf { it > 0 } }!!
        assertEquals("LINE Reader", env.server.state.users[uid]!!.nick)
        assertEquals(true, until { login.isFinishing.takeIf { it } })
        assertEquals(1, signedIn.size)
        // The loading dialog shown while signing in is closed again once sign-in succeeds.
        assertFalse(fragment.mLoadingDialog.isShowing)
        env.close()
    }

    @Test
    fun fromTheLoginScreenLineFailsWithItsMessageAndFacebookCancels() {
        val env = appStore()
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.loginIntent(app).putExtra("source_page", "mine")).setup().get()
        val fragment = until { login.supportFragmentManager.findFragmentById(android.R.id.content) as LoginFragment? }!!
        // Cancels whatever sign-in screen the login activity started last, then runs the posted
        // callbacks.
        fun answerLogin() {
            val started = shadowOf(login).nextStartedActivityForResult
            shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
            shadowOf(Looper.getMainLooper()).idle()
        }

        fragment.binding!!.loginLineImage.performClick()
        answerLogin()
        assertFalse(fragment.mLoadingDialog.isShowing)
        // A cancelled LINE sign-in is shown as the sign-in-failed toast.
        assertEquals(app.getString(R.string.sign_in_failed), ShadowToast.getTextOfLatestToast())

        // Clears the last toast, so the null check below can only be about Facebook's attempt.
        ShadowToast.reset()
        fragment.binding!!.facebookLoginLayout.performClick()
        answerLogin()
        assertFalse(fragment.mLoadingDialog.isShowing)
        // A cancelled Facebook sign-in shows no toast and leaves the login screen open.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        env.close()
    }
}
