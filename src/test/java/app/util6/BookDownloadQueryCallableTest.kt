/*
 * Reads download rows through BookDownloadQueryCallable against a database from DbClient, which is
 * closed after each test. The rows go in as raw SQL on the writable database. The callable then
 * gets a Room query and a mode: 0 returns one row or null, and 1 returns the list of matching
 * rows.
 */
package app.util6

import androidx.room.RoomSQLiteQuery
import app.book.DownloadEntity
import app.book.ImageEntity
import com.elritix.data.database.DbClient
import com.elritix.data.io
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The download list reads its rows through this query: one row, or every matching row. */
@RunWith(RobolectricTestRunner::class)
class BookDownloadQueryCallableTest {
    private val db = DbClient(RuntimeEnvironment.getApplication(), true).database


    @After
    fun close() = db.close()

    /**
     * Binds each argument at its 1-based index; query(sql, 1, 7) binds 1 at index 1 and 7 at index
     * 2.
     */
    private fun query(sql: String, vararg args: Long) =
        RoomSQLiteQuery.acquire(sql, args.size).apply { args.forEachIndexed { i, a -> bindLong(i + 1, a) } }

    @Test
    fun readsOneDownloadOrAllWithTheirCovers() {
        io {
            val w = db.openHelper.writableDatabase
            // The last two columns, 'v.png' and null, become the entity's cover,
            // ImageEntity("v.png", null), which sits fifth in the constructor.
            w.execSQL("insert into download values (7, 1, 'A', 'Fantasy', 2, 10, 11, 100, 0, 'v.png', null)")
            w.execSQL("insert into download values (7, 2, 'B', 'Romance', 1, 0, 0, 200, 3, null, null)")
        }
        val dao = db.downloadDao()
        val one = io { BookDownloadQueryCallable(dao, query("select * from download where bookId=? and userId=?", 1, 7), 0).call()!! }
        assertEquals(DownloadEntity(7, 1, "A", "Fantasy", ImageEntity("v.png", null), 2, 10, 11, 100L, 0), one)
        val all = io { BookDownloadQueryCallable(dao, query("select * from download where userId=? order by bookId", 7), 1).call() } as List<*>
        assertEquals(listOf(1, 2), all.map { (it as DownloadEntity).bookId })
        // A row whose two image columns are both null gets a null cover, not an ImageEntity of
        // nulls.
        assertNull((all[1] as DownloadEntity).cover)
        // Mode 0 with no matching row (book 9) returns null.
        assertNull(io { listOf(BookDownloadQueryCallable(dao, query("select * from download where bookId=?", 9), 0).call()) }[0])
    }
}
