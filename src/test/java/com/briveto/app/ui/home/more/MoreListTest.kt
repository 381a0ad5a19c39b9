package com.briveto.app.ui.home.more

import app.home.epoxy.BookGridSmallItemModel
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recommend.MoreRecommendFragment

/** A store row's "more" list (/more/{id}, the link its title carries) as the app's router opens it: the row's books under its name, a tap opens one; a row with none shows the empty state, an unknown row the error. */
@RunWith(RobolectricTestRunner::class)
class MoreListTest {
    private val env = appStore()

    @After
    fun tearDown() = env.close()

    private fun open(link: String): MoreRecommendFragment = openThroughRouter<HomeMoreActivity, MoreRecommendFragment>(link)

    @Test
    fun aRowsMoreLinkListsItsBooks() {
        val fragment = open("lmxsapp://navigator/more/1")
        val books = until { fragment.controller.adapter.copyOfModels.filterIsInstance<BookGridSmallItemModel>().map { it.book_Book.id }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(101, 103), books)
        assertEquals("Editor's picks", fragment.binding!!.toolbar.title)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.status.state)
        // A book tap opens the book in the reader, as on the sub-recommend list.
        val list = fragment.binding!!.recyclerView
        until { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is com.briveto.app.ui.home.epoxy_models.BookGridSmallItem } }!!.performClick()
        val reader = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.briveto.app.ui.reader.ReaderActivity::class.java.name to "101", reader.component!!.className to reader.getStringExtra("book_id"))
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
