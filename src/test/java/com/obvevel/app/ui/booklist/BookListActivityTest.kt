package com.obvevel.app.ui.booklist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppGlobals
import com.elritix.data.ServerStore
import com.elritix.data.until
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The old book lists, started by their intent: the server's lists with their counts, or the empty state. */
@RunWith(RobolectricTestRunner::class)
class BookListActivityTest {
    private val env = ServerStore()

    init {
        AppGlobals.store = env.store
    }

    @After
    fun stop() = env.close()

    @Test
    fun listsTheBookListsWithTheirCounts() {
        val list = Robolectric.buildActivity(BookListActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.book_store_more_list)
        val adapter = list.adapter as BookTopicAdapter
        assertEquals(listOf("Stories by the sea", "Puzzles and dragons"), until { adapter.data.map { it.title }.takeIf { it.isNotEmpty() } })
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("3 books", row.findViewById<TextView>(R.id.book_topic_item_book_num).text.toString())
        assertEquals("For a rainy weekend", row.findViewById<TextView>(R.id.book_topic_item_sub_content).text.toString())
    }

    @Test
    fun noBookListsShowsTheEmptyState() {
        env.server.state.topics.clear()
        val activity = Robolectric.buildActivity(BookListActivity::class.java).setup().get()
        val status = activity.findViewById<StatusLayout>(R.id.more_recommend_status)
        assertNotNull(until { status.state.takeIf { it == StatusLayout.State.EMPTY } })
    }
}
