/*
 * Calls FCMService's handlers directly and checks the notifications posted and the reports sent to
 * the server. A message with a notification part becomes a notification whose tap opens the
 * launcher with the message's data, and the last test follows that tap through the splash screen
 * into the main screen and on to the linked book. A new token is uploaded for the signed-in user;
 * the start's own token fetch fails here and nothing is sent.
 */
package group.deny.google

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elritix.data.appStore
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.FirebaseApp
import group.deny.platform_api.PushProvider
import android.os.Looper
import android.content.pm.PackageManager
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.splash.PrivacyAgreementDialog
import com.briveto.app.ui.splash.SplashActivity
import com.elritix.data.until
import com.elritix.data.waitFor
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push: a message delivered to the service becomes a notification that opens the app with its data; a new token reaches the server. */
@RunWith(RobolectricTestRunner::class)
class FCMServiceTest {
    private val env = appStore()
    /**
     * Built through Robolectric's create, so the service's onCreate runs before the tests call it.
     */
    private val service = Robolectric.buildService(FCMService::class.java).create().get()

    @After
    fun stop() = env.close()

    @Test
    fun notificationMessageIsShownAndOpensTheApp() {
        // Title, body and click action go under the gcm.n. keys; the deeplink is an ordinary data
        // entry the tap carries along.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapter")
            putString("gcm.n.body", "Chapter 12 is out")
            putString("gcm.n.click_action", "no.such.ACTION")
            putString("deeplink", "lmxsapp://navigator/novel/detail/101")
        }))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also checks that exactly one notification was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("lmxs-push-channel", posted.channelId)
        assertEquals("New chapter", shadowOf(posted).contentTitle)
        assertEquals("Chapter 12 is out", shadowOf(posted).contentText)
        val opened = shadowOf(posted.contentIntent).savedIntent
        // No activity answers the click action, so the tap opens the launcher entry with the message's data.
        assertEquals(Intent.ACTION_MAIN, opened.action)
        assertEquals("lmxsapp://navigator/novel/detail/101", opened.getStringExtra("deeplink"))

        // A data-only message shows nothing.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("deeplink", "x") }))
        // The count stays at 1 after the data-only message.
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun newTokenGoesToTheSignedInUser() {
        env.signIn()
        service.onNewToken("token-1")
        val state = env.server.state
        // The upload runs off this thread, so the test waits for the report under the state's
        // lock.
        waitFor { synchronized(state) { state.reports["v1/firebase.upload_id"] } != null }
        assertEquals("token-1", synchronized(state) { state.reports["v1/firebase.upload_id"]!!.single()["push_id"] })
    }

    @Test
    fun startAsksForTheGoogleChannelsTokenAndWithoutOneSendsNothing() {
        // The app's start registered the channel and asked Firebase; with no Play services here the fetch fails.
        assertEquals(listOf("Google"), PushProvider.channels.keys.toList())
        assertEquals("placeholder", FirebaseApp.getInstance().options.projectId)
        env.signIn()
        // About one second of idling the main looper lets the failed fetch run its callbacks.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // With no token, nothing is stored and nothing is uploaded.
        assertEquals("", env.store.preferences.getString("fcm_token", ""))
        assertEquals(null, synchronized(env.server.state) { env.server.state.reports["v1/firebase.upload_id"] })
    }

    @Test
    fun aTapOnTheNotificationOpensItsLinkOverTheMainScreen() {
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New chapter")
            putString("gcm.n.click_action", "no.such.ACTION")
            putString("deeplink", "lmxsapp://navigator/novel/detail/101")
        }))
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        // The tap starts the launcher (an implicit start: only activities that take DEFAULT answer it).
        val app = RuntimeEnvironment.getApplication()
        // Resolved the way an implicit start is, taking only activities that accept DEFAULT.
        val launcher = app.packageManager.resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)
        // The tap's intent, made explicit for the launcher activity so Robolectric can build it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(tap).setClassName(app, launcher)).setup().get()
        // Accepts the privacy dialog when one is shown; if none appears, nothing is clicked.
        until { splash.supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.filterIsInstance<PrivacyAgreementDialog>()?.firstOrNull() }
            ?.mBinding?.privacyAgree?.performClick()
        // The next started activity is polled for a second time if the first poll gives nothing.
        val main = until { shadowOf(splash).nextStartedActivity } ?: until { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        // The main screen opens the message's link.
        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val activity = screen.get()
        // Started intents without data are skipped until the one that opens the link.
        val opened = until { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.data != null } }!!
        assertEquals("/novel/detail/101", opened.data!!.path)
        // The link's intent resolves to the book detail screen.
        assertEquals(BookDetailActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        // Takes the main screen through pause, stop and destroy.
        screen.pause().stop().destroy()
    }
}
