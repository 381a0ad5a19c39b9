/*
 * Tests the book-list screen and the list-detail screen it opens, with taps sent as touch events
 * at row centres. tap() lays a list out, taps the row at an adapter position and returns the next
 * activity started on the application, so its intent can be fed to detail() to build the next
 * screen. The shelf test follows one book from the Add button to the local shelf table and the
 * server's shelf, then opens the same detail again to see the row marked Added; the last two tests
 * clear or add topics on the server to reach the empty states.
 */
package com.obvevel.app.ui.booklist

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.obvevel.app.R
import com.obvevel.app.ui.booklistdetail.BookListDetailActivity
import com.obvevel.app.ui.booklistdetail.TopicAdapter
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The old book lists, started by their intent: the server's lists with their counts; a list opens its books, a book its detail. */
@RunWith(RobolectricTestRunner::class)
class BookListActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /**
     * Measure and layout are redone on each call, since rows may have changed since the last pass;
     * the view holder must exist or the !! fails.
     */
    private fun tap(list: RecyclerView, position: Int): Intent {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        tapAt(list, row.width / 2f, row.top + row.height / 2f)
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    /**
     * Each call sets up a fresh detail activity from the intent, which the shelf test uses to load
     * the list again.
     */
    private fun detail(intent: Intent) = Robolectric.buildActivity(BookListDetailActivity::class.java, intent).setup().get()

    @Test
    fun listsTheBookListsWithTheirCounts() {
        val list = Robolectric.buildActivity(BookListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.book_store_more_list)
        val adapter = list.adapter as BookTopicAdapter
        // The block gives null until the adapter has titles, so the comparison sees the loaded
        // list.
        assertEquals(listOf("Stories by the sea", "Puzzles and dragons"), until { adapter.data.map { it.title }.takeIf { it.isNotEmpty() } })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // Position 1 is the second list, Puzzles and dragons; its count matches the three books it
        // opens below.
        assertEquals("3 books", row.findViewById<TextView>(R.id.book_topic_item_book_num).text.toString())
        assertEquals("For a rainy weekend", row.findViewById<TextView>(R.id.book_topic_item_sub_content).text.toString())

        // the list's books under its header; a book opens its detail
        val opened = tap(list, 1)
        assertEquals(BookListDetailActivity::class.java.name, opened.component!!.className)
        val books = detail(opened).findViewById<RecyclerView>(R.id.list_view)
        val bookAdapter = books.adapter as TopicAdapter
        until { bookAdapter.data.takeIf { it.isNotEmpty() } }
        // The items are cast to TopicBookModel to read their titles; the header is not among the
        // data.
        assertEquals(listOf("The Clockmaker's Alibi", "Dragon Tax", "The Glass Forest"), bookAdapter.data.map { (it as com.elritix.data.network.model.TopicBookModel).title })
        assertEquals("Puzzles and dragons", bookAdapter.headerLayout.findViewById<TextView>(R.id.book_list_name).text.toString())
        // Position 2 is the second book, Dragon Tax (104), because the header takes position 0.
        val book = tap(books, 2)
        assertEquals(BookDetailActivity::class.java.name, book.component!!.className)
        assertEquals("104", book.getStringExtra("book_id"))
    }

    /** Taps a view through the activity's window, where the row's child views are hit as on a screen. */
    private fun tapView(view: android.view.View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // rootView is the window's top view, whose coordinates getLocationInWindow measures in.
        val root = view.rootView
        tapAt(root, x, y)
    }

    @Test
    fun aRowsShelfButtonPutsTheBookOnTheShelf() {
        val userId = env.signIn()
        val list = Robolectric.buildActivity(BookListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.book_store_more_list)
        until { (list.adapter as BookTopicAdapter).data.takeIf { it.isNotEmpty() } }
        val opened = tap(list, 1)
        val books = detail(opened).findViewById<RecyclerView>(R.id.list_view)
        // hint reads the shelf label of the row at a position, or null while that row has no view
        // holder.
        val hint = { position: Int -> books.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.topic_item_shelf_hint)?.text?.toString() }
        // row 1 under the header: "The Clockmaker's Alibi" (103), not on the shelf
        assertEquals("Add", until { hint(1) })
        // The shelf group is tapped through the window, so the touch reaches that child view
        // rather than the row as a whole.
        tapView(books.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.topic_item_shelf_group))

        // on the library tab's shelf (Room) and on the signed-in reader's cloud shelf
        assertNotNull(until { env.io { env.store.database.bookShelfDao().getBook(userId, "103") ?: Unit }.takeIf { it != Unit } })
        // Any server user with book 103 on their shelf counts.
        assertNotNull(until { env.server.state.users.values.firstOrNull { it.shelf.containsKey(103) } })
        // the row marks a book that the list's server answer and the shelf both hold: after the list reloads, "Added"
        val again = detail(opened).findViewById<RecyclerView>(R.id.list_view)
        assertEquals("Added", until {
            again.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.topic_item_shelf_hint)?.text?.toString()?.takeIf { it == "Added" }
        })
        // Row 2, Dragon Tax, was not added and still reads Add.
        assertEquals("Add", until { again.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.topic_item_shelf_hint)?.text?.toString() })
    }

    @Test
    fun aBookListWithoutBooksShowsTheEmptyState() {
        // Topic 3 is added with no book ids; its detail is opened directly through the ID extra.
        env.server.state.topics.add(mapOf("id" to 3, "title" to "Empty shelf", "book_ids" to emptyList<Int>()))
        val status = detail(Intent(RuntimeEnvironment.getApplication(), BookListDetailActivity::class.java).putExtra("ID", 3))
            .findViewById<StatusLayout>(R.id.benefits_list_status)
        assertNotNull(until { status.state.takeIf { it == StatusLayout.State.EMPTY } })
    }

    @Test
    fun noBookListsShowsTheEmptyState() {
        // Clearing the topics before the activity starts leaves the server's answer empty.
        env.server.state.topics.clear()
        val activity = Robolectric.buildActivity(BookListActivity::class.java).setup().get()
        val status = activity.findViewById<StatusLayout>(R.id.more_recommend_status)
        assertNotNull(until { status.state.takeIf { it == StatusLayout.State.EMPTY } })
    }
}
