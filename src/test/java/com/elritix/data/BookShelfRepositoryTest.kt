/*
 * Drives BookShelfRepository for user slot 0 against ServerStore's Room database and the cloud
 * shelf held in the server's state. shelfIds reads the device shelf from the first emission of
 * getBookShelf, and cloud reads the server's shelf map, keyed by book id, for a user. Changes are
 * made through the repository, through the database DAOs, or directly on the server state under
 * its lock, and then both sides are compared. The sync test runs BookshelfSyncFunction in two
 * steps on a pulled model.
 */
package com.elritix.data

import app.book.BookLibraryEntity
import app.book.BookShelfEntity
import com.elritix.domain.exception.ResolvedErrorException
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bookshelf through BookShelfRepository, its Room database and the stand-in server's cloud shelf. */
@RunWith(RobolectricTestRunner::class)
class BookShelfRepositoryTest {
    private val env = ServerStore()
    private val server = env.server
    private val store = env.store
    private val shelf = BookShelfRepository(store, 0)


    /**
     * The ids keep the stream's order, which the tests check as newest first.
     */
    private fun shelfIds() = io { shelf.getBookShelf().blockingFirst() }.map { it.bookShelf.bookId }

    private fun cloud(uid: Int) = server.state.users[uid]!!.shelf

    @After
    fun stop() = env.close()

    @Test
    fun booksAreAddedNewestFirstAndRemovedOnTheDeviceAndInTheCloud() {
        val uid = env.signIn()
        // Subscribing before the adds lets the observer record every emission after them.
        val live = shelf.getBookShelf().test()
        io { shelf.addToBookshelf(101).blockingAwait() }
        io { shelf.addToBookshelf(102).blockingAwait() }
        // 102, added last, comes first.
        assertEquals(listOf(102, 101), shelfIds())
        // The shelf screen's list follows the changes.
        waitFor { live.values().lastOrNull()?.size == 2 }
        assertEquals(2, live.values().last().size)
        live.cancel()
        assertEquals("The Glass Forest", io { shelf.getBookShelfItem(101).blockingFirst() }.single().bookShelf.bookName)
        assertEquals(setOf(101, 102), cloud(uid).keys)

        io { shelf.removeFromShelf(101).blockingAwait() }
        assertEquals(listOf(102), shelfIds())
        assertEquals(setOf(102), cloud(uid).keys)
    }

    @Test
    fun aGuestsShelfStaysOnTheDevice() {
        io { shelf.addToBookshelf(101).blockingAwait() }
        assertEquals(listOf(101), shelfIds())
        io { shelf.removeFromShelf(101).blockingAwait() }
        assertEquals(emptyList<Int>(), shelfIds())
    }

    @Test
    fun theFirstPullMergesFavouritesAndTheCloudShelfAndLaterPullsPushWhatOnlyTheDeviceHolds() {
        val uid = env.signIn()
        io { shelf.addToBookshelf(101).blockingAwait() }
        // A favourite kept on the device, and a cloud shelf changed on another device.
        io { CoreDataSource(store, 0).loadBookDetailFromDb(102, false).blockingGet() }
        io { store.database.libraryDao().insertBookExtra(BookLibraryEntity(bookId = 102, favorite = true, favTime = 5L, uid = uid)) }
        // The cloud shelf is edited under the lock on server.state, so book 101 is dropped there
        // and only 103 is left.
        synchronized(server.state) { cloud(uid).clear(); cloud(uid)[103] = 1L }
        val pull = {
            io {
                // One pull runs BookshelfSyncFunction with 7 on the pulled model, then with 8 on
                // what that returns, and waits for the resulting Completable.
                val model = BookshelfSyncFunction(shelf, 7).invoke(store.getRemote().pullBookshelf(2, null).blockingGet())
                (BookshelfSyncFunction(shelf, 8).invoke(model) as Completable).blockingAwait()
            }
        }
        pull()
        // After the first pull both sides hold 101 from the device shelf, 102 from the favourite
        // and 103 from the cloud.
        assertEquals(setOf(101, 102, 103), shelfIds().toSet())
        assertEquals(setOf(101, 102, 103), cloud(uid).keys)

        // Afterwards the cloud's books are added, and the device's own go up again (not as a full sync).
        synchronized(server.state) { cloud(uid).remove(101); cloud(uid)[104] = 2L }
        pull()
        // 104 comes down from the cloud, and 101, dropped there, goes up again from the device.
        assertEquals(setOf(101, 102, 103, 104), shelfIds().toSet())
        assertEquals(setOf(101, 102, 103, 104), cloud(uid).keys)
    }

    @Test
    fun aFullShelfRefusesTheBookAndAFailedCloudRemovalKeepsIt() {
        val uid = env.signIn()
        // 99 books, ids 1001 to 1099, plus 101 make 100; the 102 that follows is refused with code
        // -3.
        io { store.database.bookShelfDao().insert((1..99).map { BookShelfEntity(userId = uid, bookId = it + 1000) }) }
        io { shelf.addToBookshelf(101).blockingAwait() }
        val full = io { shelf.addToBookshelf(102).test().awaitDone(10, TimeUnit.SECONDS) }
        assertEquals(-3, (full.errors().single() as ResolvedErrorException).code)
        assertEquals(100, shelfIds().size)

        server.stop()
        val failed = io { shelf.removeFromShelf(101).test().awaitDone(10, TimeUnit.SECONDS) }
        // With the server stopped, the cloud removal fails with -1 and 101 stays on the device,
        // still first as the newest.
        assertEquals(-1, (failed.errors().single() as ResolvedErrorException).code)
        assertEquals(101, shelfIds().first())
    }
}
