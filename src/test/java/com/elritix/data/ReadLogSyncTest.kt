package com.elritix.data

import app.book.BookLibraryEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The read log: kept on the device, pushed to the cloud and pulled back into the library. */
@RunWith(RobolectricTestRunner::class)
class ReadLogSyncTest {
    private val env = ServerStore()
    private val server = env.server
    private val store = env.store


    @After
    fun stop() = env.close()

    @Test
    fun readPlacesArePushedAndPulledBackWhenNewer() {
        val uid = env.signIn()
        val books = CoreDataSource(store, 1)
        io { store.updateDownloadProgress(uid, 101, 101002, 5000) }
        val pushed = io { books.getReadHistory() }.map { "${it.bookId}_${it.chapterId}_${it.readTime}" }
        assertEquals(listOf("101_101002_5000"), pushed)
        books.saveHistoryCloud(ArrayList(pushed)).blockingGet()

        // Pulled back: the library gets the place, and the book to fetch is named.
        val pull = { io { ReadLogMapper(1, books).invoke(store.getRemote().pullReadLog(null, 50, null).blockingGet()) as Set<*> } }
        assertEquals(setOf(101), pull())
        val row = io { store.database.libraryDao().getBookExtra(uid, 101)!! }
        assertEquals(101002, row.chapterId)
        assertEquals(5000L, row.readTime)

        // A place read later on the device is kept.
        io { store.database.libraryDao().insertBookExtra(BookLibraryEntity(bookId = 101, chapterId = 101003, readTime = 6000L, uid = uid)) }
        assertEquals(emptySet<Int>(), pull())
        assertEquals(101003, io { store.database.libraryDao().getBookExtra(uid, 101)!! }.chapterId)

        // Deleted from the cloud, it is no longer pulled.
        books.deleteHistoryCloud(arrayListOf("101")).blockingGet()
        assertEquals(0, store.getRemote().pullReadLog(null, 50, null).blockingGet().data.size)
    }
}
