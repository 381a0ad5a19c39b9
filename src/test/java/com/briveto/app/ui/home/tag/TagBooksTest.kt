/*
 * Drives the tag book list through the app router's deep link under Robolectric, against the
 * environment that appStore sets up and tearDown closes. Each test opens a TagBookListFragment
 * with open and then waits with until for the list's models or child views, because the page
 * arrives after the fragment is shown. The tests cover the first page and its end marker, a tag
 * chip inside a book row that leads to another tag's list, and the error state when the server has
 * been stopped before the list opens.
 */
package com.briveto.app.ui.home.tag

import app.home.epoxy.LoadMoreEndedItemModel
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tagbook.ui.TagBookListFragment
import tagitems.TagListItemModel

/** The books of a tag (/tagbooks?keyword=, as the router opens a tag's link): the books carrying it under the tag; scrolling to the end finds no more; no server shows the error. */
@RunWith(RobolectricTestRunner::class)
class TagBooksTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own environment, and
     * tearDown closes it.
     */
    private val env = appStore()

    @After
    fun tearDown() = env.close()

    /**
     * The tag goes into the keyword query parameter as it is, with no escaping, so the tags used
     * here are single plain words such as magic and dragon.
     */
    private fun open(tag: String): TagBookListFragment = openThroughRouter<TagBookListActivity, TagBookListFragment>("lmxsapp://navigator/tagbooks?keyword=$tag")

    @Test
    fun aTagListsItsBooksAndPagingEnds() {
        val fragment = open("magic")
        // This is a lambda, so each call reads the adapter's current models and not a copy taken
        // when this line ran.
        val models = { fragment.controller.adapter.copyOfModels }
        // takeIf turns an empty result into null, so until keeps waiting until at least one book
        // model is in the list.
        val books = until { models().filterIsInstance<TagListItemModel>().takeIf { it.isNotEmpty() } }!!
        assertEquals(2, books.size)
        assertEquals("magic", fragment.binding!!.toolbar.title)
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.statusLayout.state)
        val view = fragment.binding!!.recyclerView
        // A book tap opens the book in the reader.
        until { (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { it is TagListItem } }!!.performClick()
        val reader = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(com.briveto.app.ui.reader.ReaderActivity::class.java.name to "101", reader.component!!.className to reader.getStringExtra("book_id"))
        // A 10-pixel downward scroll makes the load-more listener ask for the next page. The
        // server has none, so an ended marker is expected, and the book count stays at 2.
        fragment.loadMoreListener.onScrolled(view, 0, 10)
        assertNotNull(until { models().filterIsInstance<LoadMoreEndedItemModel>().firstOrNull() })
        assertEquals(2, models().filterIsInstance<TagListItemModel>().size)
    }

    @Test
    fun aTagInABooksRowOpensThatTagsBooks() {
        val fragment = open("magic")
        val view = fragment.binding!!.recyclerView
        // Looks only at attached child views, so the row for book 104 has to be laid out. That
        // book's tag chips include dragon.
        val item = until { (0 until view.childCount).map { view.getChildAt(it) }.firstOrNull { it is TagListItem && it.book.id == 104 } }!!
        val tags = item.findViewById<android.view.ViewGroup>(com.obvevel.app.R.id.search_item_book_fl)
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { (it as android.widget.TextView).text == "dragon" }.performClick()
        val sent = shadowOf(fragment.requireActivity()).nextStartedActivity
        // Resolves the sent intent through the package manager, so the check covers where the tag
        // link really routes, not only what the intent names.
        assertEquals(TagBookListActivity::class.java.name, fragment.requireActivity().packageManager.resolveActivity(sent, 0)!!.activityInfo.name)
        // Starts the resolved intent for real and takes the one tag list fragment it hosts, so the
        // title and contents for dragon can be checked.
        val next = Robolectric.buildActivity(TagBookListActivity::class.java, sent).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<TagBookListFragment>().single()
        assertEquals("dragon", next.binding!!.toolbar.title)
        // Exactly one book carries the dragon tag on the server.
        assertNotNull(until { next.controller.adapter.copyOfModels.filterIsInstance<TagListItemModel>().takeIf { it.size == 1 } })
    }

    @Test
    fun anUnreachableServerShowsTheError() {
        // The server is stopped before open, so the very first load fails.
        env.server.stop()
        val fragment = open("magic")
        assertNotNull(until { fragment.binding!!.statusLayout.state.takeIf { it == StatusLayout.State.ERROR } })
    }
}
