/*
 * Checks DownloadViewModel over records saved through CoreDataSource into the test store. The
 * download helper saves one record with a book id, a state, a downloaded-chapter count and a time.
 * subscribedFirst holds back the model's scheduled work until the test observers are attached, so
 * no first emission is missed.
 */
package app.download

import app.model.Download
import com.elritix.data.CoreDataSource
import com.elritix.data.appStore
import com.elritix.data.awaitValues
import com.elritix.data.waitFor
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

/** The downloads manager's view model over the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {
    private val env = appStore()
    private val source = CoreDataSource(env.store, 1)

    @After
    fun stop() = env.close()

    private fun download(bookId: Int, state: Int, downloaded: Int, time: Long) =
        env.io { source.saveDownload(Download(0, bookId, "Book $bookId", "", null, state, downloaded, 0, time, 3)); 0 }

    /** The model's first query waits until the test has subscribed, as the screen does in the same main-thread step. */
    private fun <T> subscribedFirst(block: () -> T): T {
        val subscribed = CountDownLatch(1)
        // Each task scheduled while the block runs is wrapped to wait on the latch. The finally
        // removes the handler and releases the latch even if the block throws.
        RxJavaPlugins.setScheduleHandler { run -> Runnable { subscribed.await(); run.run() } }
        try { return block() } finally { RxJavaPlugins.setScheduleHandler(null); subscribed.countDown() }
    }

    @Test
    fun downloadsAreListedNewestFirstScrolledToTheBookAndDeletedWithTheirChapters() {
        download(101, 0, 3, 10L)
        download(102, 2, 1, 20L)
        env.io { source.saveDownloadedChapterIds(101, listOf(101001, 101002, 101003)); 0 }
        val (vm, listed, scrolled) = subscribedFirst { DownloadViewModel(101).let { Triple(it, it.selectionSubject.test(), it.countSubject.test()) } }
        // Book 102, saved at time 20, lists ahead of book 101, saved at time 10.
        assertEquals(listOf(102, 101), listed.awaitValues(1).last().map { it.bookId })
        // The scroll target is book 101's position in that list: index 1.
        assertEquals(listOf(1), scrolled.awaitValues(1))

        val deleted = vm.deleteSubject.test()
        vm.deleteDownloads(setOf(101))
        deleted.awaitValues(1)
        // The list can re-emit after the delete signal, so the test waits until the list holds one
        // entry.
        waitFor { listed.values().last().size == 1 }
        assertEquals(listOf(102), listed.values().last().map { it.bookId })
        assertEquals(emptyList<Int>(), env.io { source.getDownloadedChapterIds(101) })
    }

    @Test
    fun aFinishedDownloadWithNoChaptersLeftIsDeletedNotListed() {
        // A state-0 record with zero downloaded chapters is removed on load instead of being
        // listed.
        download(101, 0, 0, 10L)
        val (vm, deleted) = subscribedFirst { DownloadViewModel(0).let { it to it.deleteSubject.test() } }
        deleted.awaitValues(1)
        // The emptied table then lists nothing; the finished-but-empty row was never shown.
        waitFor { vm.selectionSubject.value != null }
        assertEquals(emptyList<Download>(), vm.selectionSubject.value)
    }
}
