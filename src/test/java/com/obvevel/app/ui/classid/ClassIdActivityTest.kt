/*
 * Opens the class activity with section_id, app_param and app_name extras and reads the books its
 * adapter holds. open() waits until the adapter has books or a footer, the latter for a section
 * with none, then lays the list out so row views exist for reading and tapping.
 */
package com.obvevel.app.ui.classid

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The old class list, started by its intent: the books of the class that app_param picks among the section's classes. */
@RunWith(RobolectricTestRunner::class)
class ClassIdActivityTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    private fun open(section: Int, appParam: String): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), ClassIdActivity::class.java)
            .putExtra("section_id", section).putExtra("app_param", appParam).putExtra("app_name", "Classes")
        val activity = Robolectric.buildActivity(ClassIdActivity::class.java, intent).setup().get()
        return activity.findViewById<RecyclerView>(R.id.genre_view).apply {
            // The footer check lets open() return for an empty list too; without it, a section
            // with no books would never satisfy the block.
            until { (adapter as GenreDetailAdapter2).data.takeIf { it.isNotEmpty() || (adapter as GenreDetailAdapter2).footerLayoutCount > 0 } }
            measure(0, 0)
            layout(0, 0, 1080, 1920)
        }
    }

    private fun names(list: RecyclerView) = (list.adapter as GenreDetailAdapter2).data.map { it.name }

    @Test
    fun listsTheClassBooksAndATapOpensTheBookDetail() {
        // app_param "1": the first class (Fantasy); its books of section 3
        val list = open(3, "1")
        assertEquals(listOf("The Glass Forest", "Dragon Tax"), names(list))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row shows its class name, Fantasy.
        assertEquals("Fantasy", row.findViewById<TextView>(R.id.store_more_item_book_category).text.toString())

        // y uses the row's height alone, which is the row's centre only while it sits at the top
        // of the list.
        tapAt(list, row.width / 2f, row.height / 2f)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        // Position 0 is The Glass Forest, book 101.
        assertEquals("101", started.getStringExtra("book_id"))
    }

    @Test
    fun anotherParamTakesTheSecondClassAndASectionWithoutItsBooksListsNone() {
        // app_param "2" picks Romance, the second class, in section 3.
        assertEquals(listOf("Letters to Harbour Street"), names(open(3, "2")))
        // Section 1 holds none of these books: the list stays empty and paging ends with the
        // footer.
        val empty = open(1, "1")
        assertEquals(emptyList<String>(), names(empty))
        assertEquals(1, (empty.adapter as GenreDetailAdapter2).footerLayoutCount)
    }
}
