/*
 * Tests that the share dialog's more button passes the subject, text and link to the system
 * chooser. Each test hosts the dialog in a bare AppCompatActivity and shows it with toDialog. It
 * then drains the main looper so the dialog's view exists, clicks share_more, and reads the
 * chooser intent the host started. The first test checks how text and link are joined and that the
 * dialog goes away; the second checks that a null text leaves the link alone.
 */
package app.share

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share sheet the mine tab opens with the server's share info. */
@RunWith(RobolectricTestRunner::class)
class ShareDialogFragmentTest {

    @Test
    fun moreSharesTheTextAndLinkThroughTheSystemChooserAndCloses() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup() runs onCreate, because AppCompat views need an
            // AppCompat theme.
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        // getInstance takes the subject, the text, a third argument left null here, and the link.
        val dialog = ShareDialogFragment.getInstance("Read with me", "A good book", null, "https://share.example/x")
        dialog.toDialog(host.supportFragmentManager, "ShareDialogFragment")
        // Draining the looper commits the show transaction; without it requireView below would
        // find no view.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<android.view.View>(R.id.share_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The String-only getParcelableExtra is deprecated on newer Android, but the test still
        // uses it.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Read with me", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The text is the given text, a newline, then the link; only the prefix is checked here.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("A good book\nhttps://"))
        // Either dismissal is still under way or the dialog is already detached.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun moreSharesTheLinkTheDialogWasGiven() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        val dialog = ShareDialogFragment.getInstance("Read with me", null, null, "https://share.example/x")
        dialog.toDialog(host.supportFragmentManager, "ShareDialogFragment")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<android.view.View>(R.id.share_more).performClick()
        @Suppress("DEPRECATION")
        val send = shadowOf(host).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // With a null text the chooser's text is exactly the link, with no leading newline.
        assertEquals("https://share.example/x", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
