package com.briveto.app.ui.bookdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.elritix.data.ServerStore
import com.elritix.data.until
import com.obvevel.app.R
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.shadows.ShadowToast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/** The detail page as the route /novel/detail/{id} opens it: the stand-in server's book, its cover row and intro. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BookDetailActivityTest {
    private val env = ServerStore().also { AppGlobals.store = it.store }

    @After
    fun stop() = env.close()

    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** The route's intent, as app.deeplink.DeepLinkRouter sends it for /novel/detail/101. */
    private fun routeIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        return Intent("elritix.intent.action.NAVIGATION").addCategory(Intent.CATEGORY_DEFAULT)
            .setData(Uri.parse("lmxsapp://navigator/novel/detail/101?source_page=push")).setPackage(app.packageName)
    }

    @Test
    fun theDeepLinkOpensTheDetailWithTheServersBook() {
        val app = RuntimeEnvironment.getApplication()
        val sent = routeIntent()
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

    @Test
    fun addToLibraryPutsTheBookOnTheShelf() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(BookDetailActivity::class.java, routeIntent().setClassName(app, BookDetailActivity::class.java.name)).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().firstOrNull()?.takeIf { it.book != null } }!!
        assertFalse(fragment.inLibrary)

        fragment.binding!!.bookDetailAdd.performClick()
        val shelf = until { shelfIds().takeIf { 101 in it } }
        assertEquals(listOf(101), shelf)
        until { fragment.inLibrary.takeIf { it } }
        assertEquals(app.getString(R.string.added_to_library), ShadowToast.getTextOfLatestToast())
        assertTrue(fragment.inLibrary)
    }

    private fun shelfIds() = Single.fromCallable { AppGlobals.store.database.bookShelfDao().getBooks(AppGlobals.store.userId()).map { it.bookId } }
        .subscribeOn(Schedulers.io()).blockingGet()
}
