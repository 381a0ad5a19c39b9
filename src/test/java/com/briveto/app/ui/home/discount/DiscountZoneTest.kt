/*
 * Opens DiscountFragment through the app's router for zone 2, for a zone 3 added with no books,
 * and for an unknown zone 99. It checks the status layout in each case. For zone 2, the test also
 * checks the toolbar title, the two book models and a tap into the reader, then scrolls so paging
 * runs until the ended model appears and no further books arrive.
 */
package com.briveto.app.ui.home.discount

import app.discount.ui.DiscountFragment
import app.home.epoxy.LoadMoreEndedItemModel
import bookitems.BookMoreListItemModel
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import com.briveto.app.ui.home.more.BookMoreListItem
import com.briveto.app.ui.reader.ReaderActivity
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/** The discount zone (/discount/zone/{id}) as the app's router opens it: its books under its name (a tap opens the reader), paging to the end; none shows the empty state, an unknown zone the error. */
@RunWith(RobolectricTestRunner::class)
class DiscountZoneTest {
    private val env = appStore()

    @After
    fun tearDown() = env.close()

    private fun open(link: String): DiscountFragment = openThroughRouter<DiscountActivity, DiscountFragment>(link)

    @Test
    fun aZoneListsItsBooksAndPagingEnds() {
        val fragment = open("lmxsapp://navigator/discount/zone/2")
        val models = { fragment.discountController.adapter.copyOfModels }
        // The block yields null until exactly two book models exist.
        assertNotNull(until { models().filterIsInstance<BookMoreListItemModel>().takeIf { it.size == 2 } })
        assertEquals("Light reads", fragment.binding!!.toolbar.title)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.statusLayout.state)
        // A book tap opens the book in the reader.
        val list = fragment.binding!!.recyclerView
        val item = until { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is BookMoreListItem } as BookMoreListItem? }!!
        item.getChildAt(0).performClick()
        val reader = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The expected id is read from the tapped item, so the test holds whichever book is first
        // on screen.
        assertEquals(ReaderActivity::class.java.name to item.book.id.toString(), reader.component!!.className to reader.getStringExtra("book_id"))
        // A small scroll sets off the list's load-more check; the zone has no more books, so
        // paging ends with the same two.
        list.scrollBy(0, 10)
        assertNotNull(until { models().filterIsInstance<LoadMoreEndedItemModel>().firstOrNull() })
        assertEquals(2, models().filterIsInstance<BookMoreListItemModel>().size)
    }

    @Test
    fun aZoneWithNoBooksShowsTheEmptyState() {
        // Section 3 is appended to the server's live state before the fragment opens, with empty
        // book_ids, so the zone loads nothing.
        @Suppress("UNCHECKED_CAST")
        (env.server.state.sections as MutableList<Any?>).add(mapOf("id" to 3, "title" to "Coming soon", "book_ids" to emptyList<Int>()))
        val fragment = open("lmxsapp://navigator/discount/zone/3")
        assertNotNull(until { fragment.binding!!.statusLayout.state.takeIf { it == StatusLayout.State.EMPTY } })
    }

    @Test
    fun anUnknownZoneShowsTheError() {
        // No section has id 99 on the server.
        val fragment = open("lmxsapp://navigator/discount/zone/99")
        assertNotNull(until { fragment.binding!!.statusLayout.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}
