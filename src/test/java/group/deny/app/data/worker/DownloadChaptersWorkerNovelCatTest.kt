/*
 * Runs the chapter download worker built from the same request the app enqueues, through
 * WorkManager's test builder. worker() must run first in each test: it signs in, shelves book 101
 * and saves its download record, which the worker's results are checked against. The first test
 * lets the whole download finish, then goes offline and follows the finished notification through
 * the downloads manager into the reader. The second holds the worker inside its first progress
 * report until the cancel broadcast has been handled.
 */
package group.deny.app.data.worker

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.testing.TestListenableWorkerBuilder
import app.core2.AppGlobals
import app.download.DownloadManageFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.model.Download
import app.util4.AppUtils
import com.briveto.app.ui.download.manage.ChapterDownloadManageActivity
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.CoreDataSource
import com.elritix.data.WAIT_MS
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.obvevel.app.R
import com.google.common.util.concurrent.Futures
import com.welvano.app.model.PageItem
import jobs.WorkScheduler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pagination.LayoutPage

/** The chapter download the reader's download menu enqueues (WorkScheduler.downloadRequest), run as WorkManager runs it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadChaptersWorkerNovelCatTest {
    private val env = appStore()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads back the chapters and download records the worker stores.
     */
    private val source = CoreDataSource(env.store, 1)

    @After
    fun stop() = env.close()

    /** Book 101 on the shelf with its download record, as the reader leaves them before it enqueues the work. */
    private fun worker(progress: ProgressUpdater = ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) }): ListenableWorker {
        // The sign-in comes before the shelf and record writes, which belong to the signed-in
        // user.
        env.signIn()
        env.io { AppGlobals.createFavoriteStore().addToBookshelf(101).blockingAwait(); 0 }
        env.io { source.saveDownload(Download(0, 101, "The Glass Forest", "Fantasy", null, 0, 0, 0, 10L, 0)); 0 }
        // The request carries the worker class and its input; the builder makes that worker with
        // the given progress updater.
        return TestListenableWorkerBuilder.from(app, WorkScheduler.downloadRequest(101, 0, 0, 0, "The Glass Forest"))
            .setProgressUpdater(progress).build()
    }

    @Test
    fun theFreeChaptersAreKeptAndTheNotificationsDownloadsRowOpensThemInTheReaderOffline() {
        // get() blocks until the whole download has run.
        assertEquals(ListenableWorker.Result.success(), worker().startWork().get())
        // The two free chapters come down; the two paid ones are refused to a reader with no coins.
        assertEquals(listOf(101001, 101002), env.io { source.getDownloadedChapterIds(101) })
        // Exactly one download record must remain after the run.
        val record = env.io { source.getDownloadList().blockingFirst() }.single()
        assertEquals(listOf(0, 2), listOf(record.downloadState, record.downloadedChapterNum))

        // Offline, the stored chapters still load.
        env.server.stop()
        // With the server stopped, chapter 101001 can only come from what the worker stored.
        assertEquals("The Map That Moved", AppUtils.loadData(source, 101, 101001, false).blockingGet().name)

        // The finished notification opens the downloads manager on that book.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(101)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ChapterDownloadManageActivity::class.java.name, opened.component!!.className)
        assertEquals(101, opened.getIntExtra("book_id", -1))
        val manager = Robolectric.buildActivity(ChapterDownloadManageActivity::class.java, opened).setup().get()
        // until polls until the downloads list exists and is not null.
        val list = until { manager.supportFragmentManager.fragments.filterIsInstance<DownloadManageFragment>().firstOrNull()?.binding?.downloadList }!!
        assertEquals("The Glass Forest", until { list.findViewById<TextView>(R.id.download_item_book_name)?.text?.toString() })

        // The row opens the reader on the book.
        val row = list.getChildAt(0)
        // A touch at 10 px inside the first row, so the tap goes through the list's own touch
        // handling.
        tapAt(list, row.left + 10f, row.top + 10f)
        val read = until { shadowOf(manager).nextStartedActivity }!!
        assertEquals(ReaderActivity::class.java.name, read.component!!.className)
        // The reader takes the book id as the string "101", whereas the manager took it as an int.
        assertEquals("101", read.getStringExtra("book_id"))

        // Still offline, the reader shows the first downloaded chapter's text.
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, read).setup().get()
        val fragment = until { reader.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        val view = fragment.binding!!.readerPageView
        // Waits for a page whose style is CONTENT, skipping pages of other styles.
        val page = until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageItem.PageStyle.CONTENT } }!!
        assertEquals(101001, page.chapterId)
        // The words of every line are joined to rebuild the page's text.
        assertTrue((page.page as LayoutPage).lines.flatMap { it.words }.joinToString("") { it.text }.startsWith("Lena unrolled the map at dawn."))
    }

    @Test
    fun theNotificationsCancelStopsTheDownloadAndDropsItsRecord() {
        // reported opens when the first progress report arrives; the updater then waits up to 10 s
        // on cancelled, holding the worker after its first chapter.
        val reported = CountDownLatch(1)
        val cancelled = CountDownLatch(1)
        val work = worker(ProgressUpdater { _, _, _ ->
            reported.countDown()
            cancelled.await(10, TimeUnit.SECONDS)
            Futures.immediateFuture(null)
        })
        val result = work.startWork()
        // After the first chapter, the notification's cancel button is tapped.
        reported.await(WAIT_MS, TimeUnit.MILLISECONDS)
        app.sendBroadcast(Intent("cancel_notification_click"))
        // The broadcast is delivered on the main looper, so idling it runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()
        // Releases the updater so the worker goes on and finds the cancel.
        cancelled.countDown()
        assertEquals(ListenableWorker.Result.failure(), result.get())
        // Only the chapter fetched before the cancel is kept, and the record and notification are
        // removed.
        assertEquals(listOf(101001), env.io { source.getDownloadedChapterIds(101) })
        assertEquals(emptyList<Download>(), env.io { source.getDownloadList().blockingFirst() })
        assertNull(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(101))
    }
}
