package com.briveto.app.ui.home.more

import android.app.Activity
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.home.epoxy.BookGridSmallItemModel
import com.elritix.data.ServerStore
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import recommend.MoreRecommendFragment

/** A store row's "more" list (/more/{id}, the link its title carries) as the app's router opens it: the row's books under its name; a row with none shows the empty state, an unknown row the error. */
@RunWith(RobolectricTestRunner::class)
class MoreListTest {
    private lateinit var env: ServerStore

    @Before
    fun setUp() {
        env = ServerStore()
        AppGlobals.store = env.store
    }

    @After
    fun tearDown() = env.close()

    private fun open(link: String): MoreRecommendFragment {
        val app = RuntimeEnvironment.getApplication()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter.openUrlFromSource(from, link, "home")
        val sent = shadowOf(from).nextStartedActivity
        assertEquals(HomeMoreActivity::class.java.name, app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(HomeMoreActivity::class.java, sent).setup().get()
        return activity.supportFragmentManager.fragments.filterIsInstance<MoreRecommendFragment>().single()
    }

    @Test
    fun aRowsMoreLinkListsItsBooks() {
        val fragment = open("lmxsapp://navigator/more/1")
        val books = until { fragment.controller.adapter.copyOfModels.filterIsInstance<BookGridSmallItemModel>().map { it.book_Book.id }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(101, 103), books)
        assertEquals("Editor's picks", fragment.binding!!.toolbar.title)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.status.state)
    }

    @Test
    fun aRowWithNoBooksShowsTheEmptyState() {
        @Suppress("UNCHECKED_CAST")
        (env.server.state.sections as MutableList<Any?>).add(mapOf("id" to 3, "title" to "Coming soon", "book_ids" to emptyList<Int>()))
        val fragment = open("lmxsapp://navigator/more/3")
        assertNotNull(until { fragment.binding!!.status.state.takeIf { it == StatusLayout.State.EMPTY } })
    }

    @Test
    fun anUnknownRowShowsTheError() {
        val fragment = open("lmxsapp://navigator/more/99")
        assertNotNull(until { fragment.binding!!.status.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}
