package reader.ui

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.model.ExitReaderRecommend
import app.reader.dialog.ExitRecommendDialog
import com.elritix.data.CoreDataSource
import com.elritix.data.ExitRecommendLoader
import com.elritix.data.ServerStore
import com.elritix.data.until
import com.obvevel.app.R
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The exit recommendation as the reader shows it on back: the server's other books, and its exit button. */
@RunWith(RobolectricTestRunner::class)
class ExitRecommendTest {
    private val server = ServerStore()

    @After
    fun close() = server.close()

    @Suppress("UNCHECKED_CAST")
    private fun recommendFor(bookId: Int) =
        (ExitRecommendLoader(CoreDataSource(server.store, 0), bookId, 1, 1).call() as Single<ExitReaderRecommend>).blockingGet()

    @Test
    fun theRecommendedBooksShowAndExitLeavesTheReader() {
        val recommend = recommendFor(101)
        // The book being left is not recommended; those of its genre come first.
        assertEquals(listOf(104, 102, 103), recommend.list.map { it.bookId })

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        }.setup().get()
        var exited = false
        val dialog = ExitRecommendDialog()
        dialog.exitRecommendBooks = recommend
        dialog.bookId = 101
        dialog.onExit = { exited = true }
        dialog.show(host.supportFragmentManager, "ExitReaderRecommendDialog")

        // The pagers open on page 30: with three books that is the first one, named on its info page.
        val name = until {
            dialog.binding?.bookInfoPager?.findViewById<TextView>(R.id.store_item_book_name)?.text?.toString()?.ifEmpty { null }
        }
        assertEquals("Dragon Tax", name)
        assertEquals(104, dialog.currentBook!!.bookId)

        dialog.binding!!.exitReader.performClick()
        until { if (!dialog.isAdded) true else null }
        assertTrue(exited)
        assertTrue(!dialog.isAdded)
    }
}
