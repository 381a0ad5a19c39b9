/*
 * Inserts two download rows for books 7 and 8 with raw SQL, updates only book 7 through
 * updateState, then reads both rows back.
 */
package dao

import com.elritix.data.database.DbClient
import com.elritix.data.io
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A chapter download moves its book's row through the download states. */
@RunWith(RobolectricTestRunner::class)
class DownloadDaoTest {
    private val db = DbClient(RuntimeEnvironment.getApplication(), true).database


    @After
    fun close() = db.close()

    @Test
    fun updateStateChangesOnlyThatUsersBook() {
        io {
            val w = db.openHelper.writableDatabase
            w.execSQL("insert into download values (7, 1, 'A', 'Fantasy', 0, 0, 11, 100, 0, null, null)")
            w.execSQL("insert into download values (8, 1, 'A', 'Fantasy', 0, 0, 11, 100, 0, null, null)")
        }
        // The returned 1 is the number of rows changed, so book 8 was not touched.
        assertEquals(1, io { db.downloadDao().updateState(1, 7, 2, 5, 3) })
        val rows = io { db.downloadDao().observeAll(7).blockingFirst() + db.downloadDao().observeAll(8).blockingFirst() }
        // Book 7 takes state 2, 5 downloaded and 3 downloading; book 8 keeps its zeros.
        assertEquals(listOf(2, 0), rows.map { it.downloadState })
        assertEquals(listOf(5, 0), rows.map { it.downloadedChapterNum })
        assertEquals(listOf(3, 0), rows.map { it.downloadingChapterNum })
        // The updated time must exceed the 100 the insert wrote.
        assert(rows[0].updateTime > 100)
    }
}
