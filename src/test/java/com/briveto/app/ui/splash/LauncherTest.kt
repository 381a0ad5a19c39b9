/*
 * Starts the app through the manifest's launch intent under Robolectric with a paused main looper,
 * with a server from serveTheApp behind it. launch resolves the launcher class from that intent,
 * sets the activity up and drains the main looper. privacyDialog then finds the agreement dialog,
 * and agree clicks it and polls for the next started activity. The MMKV stores are reset around
 * every test, so each one starts as a fresh install. The deep-link tests read the application's
 * pendingDeepLink queue, which the launches and the main screen share.
 */
package com.briveto.app.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.briveto.app.TotoroApplication
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.cache.ShadowMMKV
import com.elritix.data.WAIT_MS
import com.elritix.data.serveTheApp
import com.moloco.sdk.internal.publisher.r_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The app's start as the host runs it: the manifest's application, then the launcher activity, on a first start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LauncherTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, stopped in
     * stop().
     */
    private val server = serveTheApp()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Work an earlier test left running may have written to the stores since their reset: a fresh install.
        ShadowMMKV.reset()
        r_2.j = "device-1"
    }

    @After
    fun stop() {
        server.stop()
        // The agreement is kept in MMKV; the next test starts as a fresh install.
        ShadowMMKV.reset()
    }

    private fun launch(data: Uri? = null): AppCompatActivity {
        // The package manager supplies the launch intent, so the test follows whichever activity
        // the manifest declares as launcher; with a null Uri the intent carries no data.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(data)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        // In PAUSED mode posted main-looper work does not run on its own, so idle() runs it before
        // returning and the privacy dialog is attached by then.
        return Robolectric.buildActivity(cls, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Both single() calls throw unless there is exactly one top fragment and exactly one
     * PrivacyAgreementDialog among its children.
     */
    private fun privacyDialog(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.single()
        .childFragmentManager.fragments.filterIsInstance<PrivacyAgreementDialog>().single()

    @Test
    fun refusingThePrivacyAgreementClosesTheApp() {
        val activity = launch()
        privacyDialog(activity).mBinding.privacyDisagree.performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Agrees to the privacy dialog and returns what the splash starts next. */
    private fun agree(activity: AppCompatActivity): Intent? {
        privacyDialog(activity).mBinding.privacyAgree.performClick()
        var next: Intent? = null
        // Polls until WAIT_MS has passed: each round moves the main looper's clock 100 ms, sleeps
        // 20 ms of real time so background threads can post back, then checks for a started
        // activity; the result is null on timeout, so callers use !!.
        val end = System.currentTimeMillis() + WAIT_MS
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            next = shadowOf(activity).nextStartedActivity
        }
        return next
    }

    @Test
    fun agreeingWaitsForTheShieldListThenOpensTheMainScreen() {
        val activity = launch()
        val next = agree(activity)
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The default passed is true, so this passes only if the extra is present and false.
        assertFalse(next.getBooleanExtra("first", true))
        assertTrue(activity.isFinishing)
        // The agreement is remembered: the next start shows no dialog.
        val again = launch()
        // The second start still has its top fragment, but no privacy dialog among its children.
        assertTrue(again.supportFragmentManager.fragments.single().childFragmentManager.fragments.none { it is PrivacyAgreementDialog })
    }

    @Test
    fun anAdsDeepLinkWaitsForTheMainScreen() {
        // Two starts in a row: the second link comes encoded in the deep_link_value query
        // parameter, and only it is left in the queue, with ddl_type=19000 appended.
        launch(Uri.parse("lmxsapp://deeplink/novel/detail/7"))
        launch(Uri.parse("https://go.example/x?deep_link_value=lmxsapp%3A%2F%2Fnavigator%2Fsearch"))
        assertEquals("lmxsapp://navigator/search?ddl_type=19000", (app as TotoroApplication).pendingDeepLink.value.toString())
    }

    @Test
    fun aDeepLinkOnAColdStartOpensItsScreenOverTheMainScreen() {
        // The intent the splash started is handed to MainActivity itself, so the test sees what
        // the main screen opens.
        val main = agree(launch(Uri.parse("lmxsapp://deeplink/novel/detail/7")))!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("/novel/detail/7", opened.data!!.path)
        // The opened intent names no class; resolveActivity matches it to BookDetailActivity
        // through the manifest's intent filters.
        assertEquals(BookDetailActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        // Opened once: the queued link is used up.
        assertNull((app as TotoroApplication).pendingDeepLink.value)
    }
}
