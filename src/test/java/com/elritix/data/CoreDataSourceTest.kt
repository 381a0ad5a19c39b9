package com.elritix.data

import io.reactivex.Single
import com.elritix.domain.model.ChapterDetail
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Book details and catalogues through CoreDataSource, its Room database and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CoreDataSourceTest {
    private val env = ServerStore()
    private val server = env.server
    private val store = env.store
    private val books = CoreDataSource(store, 0)


    @After
    fun stop() = env.close()

    @Test
    fun bookDetailIsCachedThirtyMinutesAndServedFromTheCacheWhenTheNetworkFails() {
        assertEquals("The Glass Forest", books.loadBookDetailFromDb(101, false).blockingGet().name)
        // A stored copy younger than 30 minutes is used as it is.
        val saved = io { store.database.bookDao().findBook(101)!! }
        io { store.database.bookDao().insert(saved.copy(name = "Stored")) }
        assertEquals("Stored", books.loadBookDetailFromDb(101, false).blockingGet().name)
        // An older copy is fetched again, and so is a copy a refresh is asked for.
        val old = System.currentTimeMillis() / 1000 - 31 * 60
        io { store.database.bookDao().insert(saved.copy(name = "Stored", chapterLatestUpdate = old)) }
        assertEquals("The Glass Forest", books.loadBookDetailFromDb(101, false).blockingGet().name)
        io { store.database.bookDao().insert(saved.copy(name = "Stored", chapterLatestUpdate = old)) }

        server.stop()
        // Without the network, the stale copy is served; with nothing stored, the error comes through.
        assertEquals("Stored", books.loadBookDetailFromDb(101, true).blockingGet().name)
        val error = books.loadBookDetailFromDb(102, false).test().awaitDone(10, TimeUnit.SECONDS)
        assertEquals(1, error.errorCount())
    }

    @Test
    fun chapterCatalogueIsCachedAndKeptWhenARefreshFails() {
        val chapters = books.loadBookDetailFromCache(104, false).blockingGet()
        assertEquals(4, chapters.size)
        assertTrue(chapters.all { it.bookId == 104 })
        server.stop()
        // The cached catalogue is used, and a failed refresh falls back to it.
        assertEquals(chapters.map { it.id }, books.loadBookDetailFromCache(104, false).blockingGet().map { it.id })
        assertEquals(chapters.map { it.id }, books.loadBookDetailFromCache(104, true).blockingGet().map { it.id })
        // Nothing cached and no network: an empty catalogue.
        assertEquals(0, books.loadBookDetailFromCache(103, true).blockingGet().size)
    }

    @Test
    fun chapterContentIsDecodedCachedAndPaidChaptersNeedALogin() {
        val read = { id: Int -> (ChapterCacheLoader(101, id, books, false).call() as Single<ChapterDetail>).blockingGet() }
        val chapter = read(101001)
        assertTrue(chapter.content.startsWith("Lena unrolled the map at dawn."))
        assertEquals(101002, chapter.nextChapter!!.id)
        assertEquals(false, chapter.actualUnlock)
        // A paid chapter can't be read by a guest.
        val paid = (ChapterCacheLoader(101, 101003, books, false).call() as Single<ChapterDetail>).test().awaitDone(10, TimeUnit.SECONDS)
        assertEquals(1, paid.errorCount())
        server.stop()
        // The decoded chapter is kept: it is read again without the server.
        assertEquals(chapter.content, read(101001).content)
    }
}
