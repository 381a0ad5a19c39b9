/*
 * Drives the library view model against a signed-in account's store and server, checking what its
 * shelf stream lists after adds, folder moves, removals, sorting, folder renames and drag
 * reordering. Each test shelves books through the favourite store on an I/O path. It then polls
 * the newest list the view model emitted until that list matches, because the emissions arrive
 * asynchronously. The view model is built lazily, after sign-in has set the global store, and its
 * subscriptions and the environment are released after each test.
 */
package com.briveto.app.ui.library

import app.core2.AppGlobals
import app.model.ExtendBookShelf
import com.elritix.data.ServerStore
import com.elritix.data.awaitValues
import com.elritix.data.until
import com.elritix.data.WAIT_MS
import com.elritix.data.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bookshelf tab's view model over the app's Room database and the stand-in server's cloud shelf. */
@RunWith(RobolectricTestRunner::class)
class LibraryViewModelTest {
    private val env = ServerStore()
    /**
     * The global store is set here, while the test object is built, so it is in place before the
     * favourite store is created on the next line and before the lazy view model is first used.
     */
    private val uid = env.signIn().also { AppGlobals.store = env.store }
    private val shelf = AppGlobals.createFavoriteStore()
    /**
     * Lazy, so the factory runs only when a test first touches vm, after every field above is set.
     */
    private val vm by lazy { LibraryViewModelFactory(0L).create(LibraryViewModel::class.java) }
    /**
     * Records every list the empty-state stream emits; listed reads only its newest value.
     */
    private val books by lazy { vm.emptyStateSubject.test() }

    @After
    fun stop() {
        // Subscriptions are dropped before the environment closes.
        vm.disposables.dispose()
        env.close()
    }

    /** The shelf as the tab lists it, once it holds what [done] wants. */
    private fun listed(done: (List<ExtendBookShelf>) -> Boolean): List<ExtendBookShelf> {
        // Polls for up to WAIT_MS, checking every 20 ms; only the newest emission is tested, so an
        // older list that once matched does not count.
        val end = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < end) {
            val last = books.values().lastOrNull()
            if (last != null && done(last)) return last
            Thread.sleep(20)
        }
        // On timeout the message shows the newest list, or null if nothing was emitted.
        throw AssertionError("shelf never listed as wanted: ${books.values().lastOrNull()}")
    }

    /**
     * A folder row has id 0, as the folder test below relies on.
     */
    private fun List<ExtendBookShelf>.ids() = map { it.bookShelf.bookId }

    @Test
    fun aBookAddedShowsMovedToAFolderShowsThereAndDeletedLeavesTheShelfAndTheCloud() {
        // Each add blocks on the I/O path until it is stored; the order of the two is not
        // asserted, hence the set.
        env.io { shelf.addToBookshelf(101).blockingAwait() }
        env.io { shelf.addToBookshelf(102).blockingAwait() }
        assertEquals(setOf(101, 102), listed { it.size == 2 }.ids().toSet())

        // Subscribed before the move so that the folder stream's answer to it is recorded.
        val moved = vm.folderSubject.test()
        vm.moveBooksToFolder("Fantasy", setOf(101), true)
        // A folder appears as one row of id 0 holding its books in list; waiting for that row
        // confirms the move landed.
        val folder = listed { list -> list.any { it.bookShelf.bookId == 0 } }.single { it.bookShelf.bookId == 0 }
        assertEquals("Fantasy", folder.bookShelf.folderName)
        assertEquals(listOf(101), folder.list.map { (it as ExtendBookShelf).bookShelf.bookId })
        // listed { true } just takes the newest list, which now holds the folder and the book left
        // out of it.
        assertEquals(setOf(0, 102), listed { true }.ids().toSet())
        assertEquals(false, moved.awaitValues(1).single())

        // Removing 102 leaves the folder as the only row; the server's shelf keeps 101, since the
        // folder's book is still shelved.
        vm.removeBooks(setOf(102), false)
        assertEquals(listOf(0), listed { it.size == 1 }.ids())
        // The server side is waited for separately because it can update after the local list
        // does.
        waitFor { env.server.state.users[uid]!!.shelf.size == 1 }
        assertEquals(setOf(101), env.server.state.users[uid]!!.shelf.keys)

        // The folder's last book goes: the empty folder leaves the shelf too.
        vm.removeBooks(setOf(101), false)
        listed { it.isEmpty() }
    }

    @Test
    fun anAccountReaderSeesTheGradeBooksNotOnTheShelfFirst() {
        env.io { shelf.addToBookshelf(101).blockingAwait() }
        // An account on the server too, so that a user pull keeps it one.
        synchronized(env.server.state) { env.server.linkedAccounts.getOrPut(until { env.store.userInfo }!!.id) { LinkedHashMap() }["line"] = "Reader" }
        // Rewrites the logged-in user row with identity 2; the next step waits until the store's
        // user info shows it.
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(userIdentity = 2)) } }
        until { env.store.userInfo?.takeIf { it.userIdentity == 2 } }
        val strip = vm.vipSubject.test()
        // The grade books come as rows of kind -1.
        assertEquals(setOf(-1), strip.awaitValues(1).last().map { it.bookShelf.bookId }.toSet())
        // The shelf lists the grade books not on it first: 101 and, once shelved, 103 leave the strip.
        env.io { shelf.addToBookshelf(103).blockingAwait() }
        // Waits on tId rather than bookId, since grade rows carry bookId -1; grade book 102 comes
        // first, then the shelved books with the later-added 103 ahead of 101.
        val listed = listed { it.map { b -> b.bookShelf.tId } == listOf("102", "103", "101") }
        assertEquals(listOf(-1, 103, 101), listed.ids())
    }

    @Test
    fun sortingByUpdateOrdersTheBooksAndRenamingAFolderKeepsItsBooks() {
        env.io { shelf.addToBookshelf(101).blockingAwait() }
        env.io { shelf.addToBookshelf(102).blockingAwait() }
        listed { it.size == 2 }
        // Sort type 2 orders by update time, newest first, and is saved in preferences.
        vm.setSortType(2)
        // Reads the newest emission without waiting, so the sorted list is expected to be there
        // already.
        val byUpdate = books.values().last()
        assertTrue(byUpdate[0].bookShelf.bookUpdate >= byUpdate[1].bookShelf.bookUpdate)
        // -2 is only the lookup default, so reading 2 shows the preference was written.
        assertEquals(2, env.store.preferences.getInt("library_book_sort", -2))

        vm.moveBooksToFolder("A", setOf(101, 102), true)
        // Both books in one folder leave a single row.
        listed { it.size == 1 }
        // Subscribed before the rename so its emission is caught.
        val renamed = vm.folderListSubject.test()
        vm.updateFolderName("A", "B")
        val folder = listed { it.singleOrNull()?.bookShelf?.folderName == "B" }.single()
        assertEquals(setOf(101, 102), folder.list.map { (it as ExtendBookShelf).bookShelf.bookId }.toSet())
        // Waits for the folder list stream to emit after the rename.
        renamed.awaitValues(1)
    }

    @Test
    fun aDropKeepsTheDraggedOrder() {
        env.io { shelf.addToBookshelf(101).blockingAwait() }
        env.io { shelf.addToBookshelf(102).blockingAwait() }
        val before = listed { it.size == 2 }
        // Switches to sort type -1 before saving, so that the list keeps the saved order.
        vm.setSortType(-1)
        // The drag ends with the rows in their new order (ShelfTouchCallback.clearView).
        vm.saveOrder(before.reversed())
        // Waits until the listed ids match the reversed order, then compares them.
        assertEquals(before.reversed().ids(), listed { it.ids() == before.reversed().ids() }.ids())
    }
}
