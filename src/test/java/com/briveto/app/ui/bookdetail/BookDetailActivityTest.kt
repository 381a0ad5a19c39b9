package com.briveto.app.ui.bookdetail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.elritix.data.ServerStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The detail page as the route /novel/detail/{id} opens it: the stand-in server's book, its cover row and intro. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookDetailActivityTest {
    private val env = ServerStore().also { AppGlobals.store = it.store }

    @After
    fun stop() = env.close()

    private fun <T> until(done: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun theDeepLinkOpensTheDetailWithTheServersBook() {
        val app = RuntimeEnvironment.getApplication()
        // The intent app.deeplink.DeepLinkRouter sends for the route (the router waits in left-out.txt).
        val sent = Intent("elritix.intent.action.NAVIGATION").addCategory(Intent.CATEGORY_DEFAULT)
            .setData(Uri.parse("lmxsapp://navigator/novel/detail/101?source_page=push")).setPackage(app.packageName)
        // The router's intent reaches this screen through its manifest filter.
        val target = app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name
        assertEquals(BookDetailActivity::class.java.name, target)

        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, Intent(sent).setClassName(app, target)).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().firstOrNull() }!!
        assertEquals("101", fragment.bookId)
        val shown = until { texts(fragment.binding!!.bookDetailList).takeIf { "The Glass Forest" in it } }
        // The cover row names the book, the intro row below it gives its intro.
        assertTrue(shown!!.indexOf("The Glass Forest") < shown.indexOf("A young cartographer maps a forest that moves every night."))
    }
}
