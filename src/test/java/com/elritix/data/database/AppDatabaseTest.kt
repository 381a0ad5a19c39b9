/*
 * Exercises the Room database that DbClient builds, through its DAOs. It covers an observed
 * search-history stream, per-user shelf rows with pinning, the read log joined with book rows, the
 * logged-in user, and saved payment orders. Each DAO call is wrapped in io, and each test closes
 * its database in close().
 */
package com.elritix.data.database

import com.elritix.data.awaitValues
import com.elritix.data.io
import com.elritix.data.waitFor
import org.robolectric.RuntimeEnvironment
import app.book.BookEntity
import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import app.book.PaymentOrderEntity
import app.book.UserEntity
import com.elritix.data.database.entity.SearchHistoryEntity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main database as DbClient opens it, through its DAOs. Room refuses the main thread, so each
 * step runs on an I/O thread.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * JUnit creates a new instance for each test, so each test opens its own database.
     */
    private val db = DbClient(RuntimeEnvironment.getApplication(), true).database


    @After
    fun close() = db.close()

    @Test
    fun searchHistoryKeepsLatestKeywordsFirstAndUpdatesObservers() {
        val history = db.searchHistoryDao()
        // getSearchList(2) caps the list at two keywords. test() subscribes at once, and
        // awaitValues(1) waits for the emission made before any insert.
        val observer = history.getSearchList(2).test()
        observer.awaitValues(1)
        io { listOf("dragon", "moon", "dragon").forEach { history.insert(SearchHistoryEntity(null, it)) } }
        // A keyword searched again moves to the top; the limit keeps two.
        observer.awaitValues(2)
        val latest = { observer.values().last() }
        // waitFor polls because the three inserts can emit intermediate lists, and only the
        // settled list is asserted. Inserting dragon, moon, dragon yields dragon then moon, with
        // the repeated keyword kept once.
        waitFor { latest() == listOf("dragon", "moon") }
        assertEquals(listOf("dragon", "moon"), latest())
        io { history.delete("dragon") }
        // Deleting by keyword emits a new list without that keyword.
        waitFor { latest() == listOf("moon") }
        assertEquals(listOf("moon"), latest())
        observer.dispose()
    }

    @Test
    fun shelfAddRemoveKeepsPinnedRows() {
        val shelf = db.bookShelfDao()
        io {
            shelf.insert(BookShelfEntity(userId = 7, bookId = 1, bookName = "A", orderFile = 1f))
            // Book 2 is pinned with top = 2. User 8 holds a copy of book 1, so the per-user
            // deletes below can be checked.
            shelf.insert(BookShelfEntity(userId = 7, bookId = 2, bookName = "B", orderFile = 2f, top = 2))
            shelf.insert(BookShelfEntity(userId = 8, bookId = 1, bookName = "A"))
        }
        // Book 2 (orderFile 2, pinned) comes back before book 1 (orderFile 1).
        assertEquals(listOf(2, 1), io { shelf.getBooks(7) }.map { it.bookId })
        // countShelf counts only user 7's two rows, not user 8's.
        assertEquals(2, io { shelf.countShelf(7)!! })
        // Removing deletes only unpinned rows of that user.
        assertEquals(1, io { shelf.deleteBook(1, 7) })
        // deleteBook returns the number of rows removed. The pinned book 2 gives 0 and stays
        // listed.
        assertEquals(0, io { shelf.deleteBook(2, 7) })
        assertEquals(listOf(2), io { shelf.getBooks(7) }.map { it.bookId })
        // User 8's copy of book 1 survives user 7's delete; getBook takes the book id as a String.
        assertEquals("A", io { shelf.getBook(8, "1")!! }.bookName)
    }

    @Test
    fun readLogJoinsLibraryWithBookAndFollowsPosition() {
        io {
            db.bookDao().insert(book(5, "Sea"))
            db.libraryDao().insertBookExtra(BookLibraryEntity(bookId = 5, chapterId = 50, chapterTitle = "One", readTime = 100L, uid = 3))
            // Moves the record to position 12 with read time 200, replacing the 100 inserted
            // above.
            db.libraryDao().updatePosition(5, 3, 50, 12, 200L)
        }
        // blockingFirst takes the stream's first emission, which holds the current joined rows.
        val log = io { db.extendBookDao().observeReadLog(3).blockingFirst() }
        assertEquals(listOf("Sea"), log.map { it.book.name })
        assertEquals(12, log[0].chapterPosition)
        assertEquals(200L, log[0].readTime)
        io { db.libraryDao().deleteReadRecord(5, 3) }
        // deleteReadRecord keeps the library row but resets its chapter fields: getBook still
        // finds it, with chapter id 0 and an empty title.
        val reset = io { db.extendBookDao().getBook(5, 3)!! }
        assertEquals(0, reset.chapterId)
        assertEquals("", reset.chapterTitle)
    }

    @Test
    fun checkInIsStoredOnTheLoggedInUser() {
        val users = db.userDao()
        io {
            users.insert(user(1, token = null, lastLogin = 50L))
            users.insert(user(2, token = "t", lastLogin = 10L))
        }
        // User 1 logged in later (50 > 10) but has no token, and getLoginUser returns user 2, the
        // one with a token.
        val current = io { users.getLoginUser()!! }
        assertEquals(2, current.uid)
        current.checkedIn = true
        // checkedIn is set on the loaded entity, which is then written back whole with updateUser.
        io { users.updateUser(current) }
        assertTrue(io { users.getLoginUser()!! }.checkedIn)
        io { users.clear() }
        // After clear, no logged-in user is found.
        assertNull(io { listOfNotNull(users.getLoginUser()) }.firstOrNull())
    }

    @Test
    fun paymentOrderIsSavedUntilConfirmed() {
        val orders = db.paymentOrderDao()
        val order = PaymentOrderEntity().apply {
            skuId = "coins_100"; id = "o1"; coin = 100; price = 0.99; createTime = 1L; statusDesc = "paid"; channel = "google"
        }
        io { orders.insert(order) }
        assertEquals(listOf(order), io { orders.getAll() })
        // delete matches skuId and channel together: the wrong channel removes 0 rows, the
        // matching one removes the order.
        assertEquals(0, io { orders.delete("coins_100", "other") })
        assertEquals(1, io { orders.delete("coins_100", "google") })
        assertTrue(io { orders.getAll() }.isEmpty())
    }

    private fun book(id: Int, name: String) = BookEntity(
        id, name, 10, "Author", 1, null, "", "", "", "", 0, "", 0L, 0, 0, 0, "", "", 0, 0, false, 0L,
        evaluation = "", score = 0f, bookTag = "", createTime = 0L, copyright = "", isOriginal = 0,
        ageClass = "", authorHomeLink = "", isShortStory = false
    )

    /**
     * uid, token and lastLogin are the fields the login-user test varies; every other positional
     * value is the same for each user.
     */
    private fun user(uid: Int, token: String?, lastLogin: Long) = UserEntity(
        uid, "nick$uid", "", "", "", 0, 0L, 0, 0L, 0L, 0, 0, 0, false, false, 0, token, lastLogin, 0, 0, false
    )
}
