package reader

import app.framework.common.ui.reader_group.ReaderViewModel
import app.reader.ReadingStatsViewModel
import com.elritix.data.appStore
import com.elritix.data.until
import com.elritix.data.waitFor
import reader.page.ContentPages
import reader.page.ErrorPages
import chapter.FailedChapter
import app.model.Bookmark
import app.state.ComponentResource
import app.state.EmptyState
import app.state.EmptyResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.chapter.ChapterNeedAction
import reader.chapter.ChapterReady

/** The reader's model over the stand-in server: chapters bought with coins, reading time reported. */
@RunWith(RobolectricTestRunner::class)
class ReaderModelTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    /** The chapter as the reader asks for it when its unlock is tapped (a load the reader started). */
    private fun unlock(vm: ReaderViewModel, chapterId: Int) =
        vm.loadChapterPages(chapterId, true, 0, 0).blockingGet()

    @Test
    fun aLockedChapterStaysLockedWithTooFewCoinsAndUnlocksWithEnough() {
        val user = env.server.state.users.getValue(env.signIn())
        synchronized(env.server.state) { user.coin = 4; user.premium = 5 }
        val vm = ReaderViewModel(101, 101003, false)
        // The model's own start (the catalogue, then the chapter it opened at) is done before the test asks.
        until { vm.selectedChapterIds.takeIf { it.isNotEmpty() } }

        val locked = unlock(vm, 101003)
        assertTrue(locked is ChapterNeedAction)
        assertEquals(10, (locked as ChapterNeedAction).price)
        assertTrue(vm.chapterCache.get(101003) is ChapterNeedAction)
        assertEquals(9, user.coin + user.premium)

        synchronized(env.server.state) { user.coin = 20 }
        val read = unlock(vm, 101003)
        assertTrue(read is ChapterReady)
        assertTrue((read as ChapterReady).actualUnlock)
        assertTrue(read.detail.content.isNotBlank())
        // premium goes first: 5 of it, then 5 coins; the app keeps the new balance
        assertEquals(15, user.coin)
        assertEquals(0, user.premium)
        assertEquals(15, env.io { env.store.database.userDao().getLoginUser()!!.coin })
        assertEquals(15, until { vm.coinBalance.takeIf { it == 15 } })
        assertTrue(101003 in user.bought)
    }

    @Test
    fun aLockedChapterStaysLockedForASignedOutReader() {
        val locked = unlock(ReaderViewModel(101, 101003, false), 101003)
        assertTrue(locked is ChapterNeedAction)
        assertEquals(10, (locked as ChapterNeedAction).price)
    }

    @Test
    fun aChapterThatFailsToLoadShowsItsErrorPage() {
        val vm = ReaderViewModel(101, 101001, false)
        // the chapter it opened at is shown first
        until { vm.initSubject.value as? EmptyResult }
        assertTrue(runCatching { vm.loadChapterPages(101099, false, 0, 0).blockingGet() }.isFailure)
        assertTrue(vm.mCurrentChapter is FailedChapter)
        val (item, code) = vm.chapterLoadSubject.value!!
        assertTrue(item.chapterProvider is ErrorPages)
        assertEquals(Pair(101099, 0), Pair(item.chapterId, code))
    }

    @Test
    fun theCatalogueGivesEachChapterItsNeighbours() {
        val vm = ReaderViewModel(101, 101001, false)
        vm.updateAdFree(false)
        until { vm.selectedChapterIds.takeIf { it.isNotEmpty() } }
        assertEquals(Pair(-1, 101002), vm.findAdjacentChapters(101001))
        assertEquals(Pair(101001, 101003), vm.findAdjacentChapters(101002))
        // the last chapter has no next one; an unknown id has no neighbours
        val last = vm.selectedChapterIds.last()
        assertEquals(null, vm.findAdjacentChapters(last).second)
        assertEquals(Pair(null, null), vm.findAdjacentChapters(999))
    }

    @Test
    fun theReadingPlaceIsKeptAndTheNextOpenStartsThere() {
        val uid = env.signIn()
        val first = ReaderViewModel(101, 101001, false)
        first.saveReadHistory(101002, "Chapter 2", 120, 1)
        first.onCleared()
        waitFor { env.io { env.store.database.libraryDao().getBookExtra(uid, 101)?.chapterId ?: 0 } == 101002 }
        // Opened again from the shelf, with no chapter asked for: the kept place is loaded.
        val again = ReaderViewModel(101, 0, false)
        val (item, _) = until { again.chapterLoadSubject.value?.takeIf { it.first.chapterProvider is ContentPages } }!!
        assertEquals(101002, item.chapterId)
        assertEquals(120, item.position)
        assertEquals(101002, again.mCurrentChapter.chapterId)
    }

    @Test
    fun aBookmarkIsListedUntilItIsTakenAway() {
        env.signIn()
        val vm = ReaderViewModel(101, 101001, false)
        vm.addBookmark(101002, 120, 1, "Chapter 2", "The forest was glass")
        val marks = until { (vm.adFreeSubject.value as? ComponentResource<*>)?.data as List<Bookmark>? }!!
        assertEquals(listOf(Triple(101002, 120, "The forest was glass")), marks.map { Triple(it.chapterId, it.chapterPosition, it.markDesc) })

        vm.deleteBookmark(101002, listOf(120))
        assertTrue(until { (vm.adFreeSubject.value as? ComponentResource<*>)?.takeIf { it.state is EmptyState } } != null)
    }

    @Test
    fun aBookAddedToTheShelfFromTheReaderIsInTheLibrary() {
        val user = env.server.state.users.getValue(env.signIn())
        val vm = ReaderViewModel(102, 102001, false)
        assertTrue(!vm.inLibrary)
        vm.addToShelf()
        assertEquals(true, until { vm.inLibrary.takeIf { it } })
        waitFor { 102 in user.shelf }
        assertTrue(102 in user.shelf)
    }

    @Test
    fun readingTimeIsRecordedAndReported() {
        val user = env.server.state.users.getValue(env.signIn())
        val stats = ReadingStatsViewModel()
        // The reader's report timer records the seconds read since its last tick and asks for the report.
        stats.report(42, true)
        waitFor { user.readSeconds != 0 }
        assertEquals(42, user.readSeconds)
        // Once the server has the seconds, nothing is left pending to send again.
        waitFor { env.io { env.store.database.readingStatisticDao().queryByUser(user.id) }.none { it.pendingTimeSeconds > 0 } }
        assertEquals(listOf(0), env.io { env.store.database.readingStatisticDao().queryByUser(user.id).map { it.pendingTimeSeconds } })
    }

    @Test
    fun timeWithoutAdsExchangedOnTheRewardsPageIsLeftToTheReader() {
        val user = env.server.state.users.getValue(env.signIn())
        synchronized(env.server.state) { user.coin = 20; env.server.state.exchangeAdFree(user, 1) }
        val vm = ReaderViewModel(101, 101001, false)
        // The seed's offer: 30 minutes (v1/free/nad_book's countdown), so the reader's ad-free time ends in them.
        val end = until { vm.adFreeEndTime.takeIf { it > 0 } }!!
        assertTrue(vm.isAdFreeActive())
        assertTrue(end - System.currentTimeMillis() / 1000 in 1700..1800)
    }
}
