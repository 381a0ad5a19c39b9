/*
 * Tests the sort screen for section 3 and the class detail screen it opens, tapping rows through
 * tap(), which lays the list out and returns the next activity started on the application. The
 * class detail is built from the very intent the tap produced, so the extras it carries are the
 * ones under test; the other two tests build the detail from their own intents with id, class_id
 * and title. The last test adds books to the stub state before the activity starts and scrolls
 * until the second page arrives.
 */
package com.obvevel.app.ui.booksort

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.obvevel.app.R
import com.obvevel.app.ui.booksort.booksortdetail.BookSortDetailActivity
import com.obvevel.app.ui.classid.GenreDetailAdapter2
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

/** The old sort list, started by its intent: a section's classes; a class opens its books, a book its detail. */
@RunWith(RobolectricTestRunner::class)
class BookSortActivityTest {
    private val env = appStore()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.close()

    /**
     * The row's left and top place the tap at its centre in list coordinates; e.g. a row at top
     * 200, 1080 wide and 300 high is tapped at (540, 350).
     */
    private fun tap(list: RecyclerView, row: Int): Intent {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val child = list.findViewHolderForAdapterPosition(row)!!.itemView
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        tapAt(list, x, y)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theClassesOpenTheirBooksAndABookItsDetail() {
        val sort = Robolectric.buildActivity(BookSortActivity::class.java,
            Intent(app, BookSortActivity::class.java).putExtra("section_id", 3)).setup().get()
        val classes = sort.findViewById<RecyclerView>(R.id.genre_view)
        val adapter = classes.adapter as GenreAdapter
        // The block gives null until the classes arrive; position 1 is Romance.
        assertEquals(listOf("Fantasy", "Romance", "Mystery"), until { adapter.data.map { it.name }.takeIf { it.isNotEmpty() } })

        // Position 1, Romance, opens its detail, which lists only Letters to Harbour Street.
        val opened = tap(classes, 1)
        assertEquals(BookSortDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(BookSortDetailActivity::class.java, opened).setup().get()
        val books = detail.findViewById<RecyclerView>(R.id.genre_view)
        val bookAdapter = books.adapter as GenreDetailAdapter2
        assertEquals(listOf("Letters to Harbour Street"), until { bookAdapter.data.map { it.name }.takeIf { it.isNotEmpty() } })

        // Position 0 of the detail is book 102.
        val book = tap(books, 0)
        assertEquals(BookDetailActivity::class.java.name, book.component!!.className)
        assertEquals("102", book.getStringExtra("book_id"))
    }

    @Test
    fun aClassWithoutBooksShowsTheEmptyState() {
        // Class 9 is expected to have no books, so its detail must reach the EMPTY state.
        val detail = Robolectric.buildActivity(BookSortDetailActivity::class.java,
            Intent(app, BookSortDetailActivity::class.java).putExtra("id", 9).putExtra("class_id", "9").putExtra("title", "None")).setup().get()
        val status = detail.findViewById<StatusLayout>(R.id.genre_status)
        assertNotNull(until { status.state.takeIf { it == StatusLayout.State.EMPTY } })
    }

    @Test
    fun aClassOfMoreThanAPageShowsItsNextPageAsTheListScrolls() {
        // Romance (class 2) gets 20 more books: 21 in all, a first page of 20 and a second of 1.
        synchronized(env.server.state) {
            // The state's monitor is held while the books are added; ids run from 901 to 920, each
            // book with one chapter whose id is 900000 plus its own number, e.g. book 905 has
            // chapter 900005.
            for (i in 1..20) env.server.state.books[900 + i] = stub.server.StubState.Book(900 + i, "Extra $i", "A", "", 2, "", 1,
                listOf(stub.server.StubState.Chapter(900_000 + i, 900 + i, 1, "One", "Text.", 0)))
        }
        val detail = Robolectric.buildActivity(BookSortDetailActivity::class.java,
            Intent(app, BookSortDetailActivity::class.java).putExtra("id", 2).putExtra("class_id", "2").putExtra("title", "Romance")).setup().get()
        val books = detail.findViewById<RecyclerView>(R.id.genre_view)
        val adapter = books.adapter as GenreDetailAdapter2
        // The first page holds 20 books.
        assertNotNull(until { adapter.data.takeIf { it.size == 20 } })
        // Each pass scrolls to the last item until the data holds all 21 books: Letters to Harbour
        // Street first, then the extras in order.
        val shown = until {
            books.scrollToPosition(adapter.itemCount - 1)
            adapter.data.map { it.name }.takeIf { it.size == 21 }
        }
        assertEquals(listOf("Letters to Harbour Street") + (1..20).map { "Extra $it" }, shown)
    }
}
