/*
 * Exercises BookDataRepository against ServerStore's Room database and server, through the
 * repository's Rx streams and completables. Some results are waited on with blockingGet or
 * blockingAwait, others under io, and a few expected failures are collected with test().awaitDone.
 * The tests sign in when they need a user; without sign-in the repository acts for a guest. The
 * chapter stores for book 101 are cleared after each test alongside env.close().
 */
package com.elritix.data

import app.book.ReadingStatisticEntity
import com.elritix.domain.exception.ResolvedErrorException
import java.util.concurrent.TimeUnit.SECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The book repository's library, purchase, reward, reading-time and shelf jobs on Room and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BookDataRepositoryTest {
    private val env = ServerStore()
    private val server = env.server
    private val store = env.store
    private val repo = BookDataRepository(store)


    /** The chapter caches (MMKV) outlive a test: the bought chapter must not reach a guest in another one. */
    @After
    fun stop() {
        store.cache.chapterStore(101).clearAll()
        env.close()
    }

    @Test
    fun readingPlaceAutoSubscribeAndReadLogLiveInTheLibrary() {
        // Both ids come back in the order they were asked for.
        assertEquals(listOf(101, 104), io { repo.getBookBatchShelf(intArrayOf(101, 104)).blockingGet() })
        // 5 is the chapter position asserted below.
        repo.saveReadLog(101, 101002, "Roots and Rivers", 5, 3)
        // The library stream can emit before the log is saved, so it is filtered for chapter
        // 101002; without a match within 5 s it fails.
        val place = io { repo.observeLibraryBook(101).filter { it.chapterId == 101002 }.timeout(5, SECONDS).blockingFirst() }
        assertEquals(5, place.chapterPosition)
        assertEquals(listOf(101), io { repo.observeHistoryBooks().blockingFirst() }.map { it.book.id })
        assertEquals(101002, repo.getBook2(101).blockingGet().extension.chapterId)

        // Book 104 is switched on and then off again, so only 101 is left; "The Glass Forest" is
        // book 101's name.
        io { repo.setAutoSubscribe(101, true); repo.setAutoSubscribe(104, true); repo.setAutoSubscribe(104, false) }
        assertEquals(listOf("The Glass Forest"), io { repo.getAutoSubscribeBooks().blockingFirst() }.map { it.name })

        // Out of the read log, the book keeps its row; deleting the record resets the place, then the row goes.
        repo.deleteHistoryEntry(101).blockingAwait()
        // deleteHistoryEntry only takes the book out of the history stream.
        assertEquals(0, io { repo.observeHistoryBooks().blockingFirst() }.size)
        io { repo.deleteReadRecord(101) }
        // Deleting the read record resets the chapter to 0 but keeps auto-subscribe on, so the row
        // is still there.
        assertEquals(0 to true, io { repo.observeLibraryBook(101).blockingFirst() }.let { it.chapterId to it.autoSubscribe })
        io { repo.deleteBookRecord(101) }
        // Once the row is deleted, the stream emits a book with auto-subscribe off.
        assertEquals(false, io { repo.observeLibraryBook(101).blockingFirst() }.autoSubscribe)
    }

    @Test
    fun boughtChaptersAreRecordedAndReadableAndRewardsSpendTheBalance() {
        val user = server.state.users[env.signIn()]!!
        // With 25 coins and no premium, reading paid chapter 101003 fails before it is bought.
        user.coin = 25; user.premium = 0
        assertEquals(1, repo.getChapterContent(101, 101003, false, false).test().awaitDone(10, SECONDS).errorCount())

        // After this call the chapter is counted as subscribed, both in the observed state and in
        // the stored ids, and its content is readable.
        repo.cacheChapterContent(101, intArrayOf(101003)).blockingAwait()
        assertEquals(listOf(101003), io { repo.observeSubscribeState(101).blockingFirst() }.chapterIds.toList())
        assertEquals(listOf(101003), repo.getSubscribedChapterIds(101).blockingGet().chapterIds.toList())
        assertTrue(repo.getChapterContent(101, 101003, false, false).blockingGet().content.startsWith("A woman in a coat"))

        // Votes show in the refreshed detail.
        repo.voteBook(101, 2).blockingAwait()
        assertEquals(2, repo.getBook(101, true).blockingGet().voteNumber)
        // The stored balance follows the server after a reward; a reward beyond it fails with the server's code.
        repo.rewardBook(101, 10).blockingAwait()
        // Waits until the stored user shows a balance of 5 coins, which is below the next reward
        // of 10.
        io { store.observeUser().filter { it.coin == 5 }.timeout(5, SECONDS).blockingFirst() }
        val refused = repo.rewardBook(101, 10).test().awaitDone(10, SECONDS)
        assertEquals(9006, (refused.errors()[0] as ResolvedErrorException).code)
    }

    @Test
    fun chaptersAreKeptDecodedForOfflineReadingAndAGuestOwnsNone() {
        val chapter = repo.getChapterContent(101, 101001, false, false).blockingGet()
        assertTrue(chapter.content.startsWith("Lena unrolled the map at dawn."))
        // With the server stopped, the next reads must come from the device.
        server.stop()
        // A kept free chapter is served even when a remote load is asked; a guest's purchases need no request.
        assertEquals(chapter.content, repo.getChapterContent(101, 101001, false, true).blockingGet().content)
        // No one is signed in, so the guest owns no chapters and the call succeeds without the
        // server.
        assertEquals(0, repo.getSubscribedChapterIds(101).blockingGet().chapterIds.size)
    }

    @Test
    fun readingTimeIsAddedUpUploadedAndClearedOnlyWhenTheServerTookIt() {
        val uid = env.signIn()
        // Seconds since the epoch, one hour back, as an Int: a time within the last day.
        val today = (System.currentTimeMillis() / 1000 - 3600).toInt()
        val dao = store.database.readingStatisticDao()
        // Today gets 30 + 20 = 50 seconds; a second row with day 0 holds 40 seconds, all pending.
        io { repo.saveReadingTime(today, 30); repo.saveReadingTime(today, 20); dao.insert(ReadingStatisticEntity(0, uid, 40, 40)) }

        repo.reportReadingTime(today, uid, false).blockingGet()
        // 90 = today's 50 pending seconds plus the 40 pending on the day-0 row.
        assertEquals(90, server.state.users[uid]!!.readSeconds)
        // Today's total stays 50, and nothing is left pending once the server has taken it.
        assertEquals(50 to 0, io { dao.get(today, uid)!! }.let { it.totalTimeSeconds to it.pendingTimeSeconds })
        assertEquals(0, io { dao.get(0, uid)!! }.pendingTimeSeconds)

        io { repo.saveReadingTime(today, 15) }
        server.stop()
        // With the server stopped, the upload fails and the 15 new seconds stay pending.
        assertEquals(1, repo.reportReadingTime(today, uid, false).test().awaitDone(10, SECONDS).errorCount())
        assertEquals(15, io { dao.get(today, uid)!! }.pendingTimeSeconds)
    }

    @Test
    fun pushedShelfBooksJoinTheCloudShelf() {
        val uid = env.signIn()
        // Books 102 and 101 are pushed together with 1 and 2, and both reach the signed-in user's
        // cloud shelf.
        repo.pushShelf(intArrayOf(102, 101), intArrayOf(1, 2)).blockingAwait()
        assertEquals(setOf(101, 102), server.state.users[uid]!!.shelf.keys)
    }
}
