/*
 * Opens the completed-books activity with section, type and name extras and reads its adapter,
 * paging footer and status layout against the stub server's books. The first test waits for paging
 * to end before checking the list, so the data asserted is final; the second removes every book of
 * status 2 from the server before the activity starts, which leaves nothing to list.
 */
package com.obvevel.app.ui.bookdone

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.obvevel.app.R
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

/** The old completed-books list, started by its intent: the server's completed books, paged until a page comes back empty. */
@RunWith(RobolectricTestRunner::class)
class BookDoneActivityTest {
    private val env = appStore()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = env.close()

    /**
     * Each call builds and sets up a new activity with the same three extras.
     */
    private fun open() = Robolectric.buildActivity(BookDoneActivity::class.java, Intent(app, BookDoneActivity::class.java)
        .putExtra("section_id", 3).putExtra("type", "done").putExtra("app_name", "Completed")).setup().get()

    @Test
    fun listsTheCompletedBooksOnceAndATapOpensTheDetail() {
        val list = open().findViewById<RecyclerView>(R.id.genre_view)
        val adapter = list.adapter as GenreDetailAdapter2
        // Laying the list out at 1080×1920 gives it rows before the wait for the footer.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // the short first page asks for the next page, which is empty: paging ends with the footer, no book twice
        until { adapter.footerLayoutCount.takeIf { it == 1 } }
        assertEquals(listOf("Letters to Harbour Street", "Dragon Tax"), adapter.data.map { it.name })

        // Laid out again after paging has changed the data, so position 1 has a view holder;
        // position 1 is Dragon Tax, book 104.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // x is the row's centre and y its centre in list coordinates; the started intent is read
        // from the application's shadow.
        tapAt(list, row.width / 2f, row.top + row.height / 2f)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        assertEquals("104", started.getStringExtra("book_id"))
    }

    @Test
    fun noCompletedBooksShowsTheEmptyState() {
        // Removing through values removes the matching entries from the map itself.
        env.server.state.books.values.removeIf { it.status == 2 }
        val status = open().findViewById<StatusLayout>(R.id.genre_status)
        assertNotNull(until { status.state.takeIf { it == StatusLayout.State.EMPTY } })
    }
}
