/*
 * Runs each background job as WorkManager does: the default factory creates the worker by class
 * name, then startWork is called and its result awaited. Tests sign in, change the server's user
 * record or the local database, and compare the shelf, history and task state on both sides after
 * each run. Server-side changes are made under the state's lock. Stopping the server shows which
 * jobs ask for a retry and which fail.
 */
package group.deny.app.data.worker

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.elritix.data.BookShelfRepository
import com.elritix.data.appStore
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The background jobs, each run as WorkManager runs it (made by the default factory, then started), on the stand-in server and Room. */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val env = appStore()
    private val store = env.store
    private val shelf = BookShelfRepository(store, 0)

    @After
    fun stop() = env.close()

    private fun run(worker: KClass<out ListenableWorker>, input: Data = Data.EMPTY): ListenableWorker.Result {
        // Each run gets its own single-thread executor for the worker's background work.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
        // The worker is created from its class name; !! because the factory returns null for a
        // class it cannot create.
        return WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), worker.java.name, params)!!
            .startWork().get()
    }

    /**
     * The local shelf as a set of book ids, so order does not matter.
     */
    private fun shelfIds() = env.io { shelf.getBookShelf().blockingFirst() }.map { it.bookShelf.bookId }.toSet()

    private fun user(uid: Int) = env.server.state.users[uid]!!

    @Test
    fun shelfJobsAddPushAndPull() {
        val uid = env.signIn()
        assertEquals(ListenableWorker.Result.success(), run(AddToBookshelfWorker::class, Data.Builder().putInt("book_id", 101).build()))
        assertEquals(setOf(101), shelfIds())
        // Push: the device's shelf goes up to a cloud shelf that lost it.
        synchronized(env.server.state) { user(uid).shelf.clear() }
        assertEquals(ListenableWorker.Result.success(), run(BookshelfPushWorker::class))
        assertEquals(setOf(101), user(uid).shelf.keys)
        // Pull: a book shelved on another device comes down.
        synchronized(env.server.state) { user(uid).shelf[103] = 1L }
        assertEquals(ListenableWorker.Result.success(), run(BookshelfPullWorker::class))
        assertEquals(setOf(101, 103), shelfIds())
    }

    @Test
    fun historyIsPushedThenPulledBackIntoTheLibrary() {
        val uid = env.signIn()
        // Records reading progress for book 101 at chapter 101002, which leaves one pending
        // history entry to push.
        env.io { store.updateDownloadProgress(uid, 101, 101002, 5000) }
        assertEquals(ListenableWorker.Result.success(), run(BookHistoryPushWorker::class))
        assertTrue(user(uid).readLogs.containsKey(101))
        // The pushed entries are no longer pending.
        assertEquals(0, env.io { store.database.historyOpDao().getAll(uid) }.size)

        assertEquals(ListenableWorker.Result.success(), run(BookHistoryPullWorker::class))
        // The pull writes the pushed chapter, 101002, back into the library's book extra.
        assertEquals(101002, env.io { store.database.libraryDao().getBookExtra(uid, 101)!! }.chapterId)
    }

    @Test
    fun finishedBenefitIsMarkedOnTheServer() {
        val uid = env.signIn()
        assertEquals(ListenableWorker.Result.success(), run(FinishBenefitsWorker::class))
        assertEquals(1, user(uid).tasksDone[17])
    }

    @Test
    fun guestsSkipTheSyncJobs() {
        // No sign-in here: every one of these jobs returns success without syncing.
        for (job in listOf(BookshelfPullWorker::class, BookshelfPushWorker::class, BookHistoryPullWorker::class,
            BookHistoryPushWorker::class, FinishBenefitsWorker::class)) {
            assertEquals(ListenableWorker.Result.success(), run(job))
        }
    }

    @Test
    fun serverErrorsRetryTheSyncsAndFailTheOneOffJobs() {
        val uid = env.signIn()
        env.io { store.updateDownloadProgress(uid, 101, 101002, 5000) }
        env.server.stop()
        // With the server down, the sync jobs return retry while the one-off jobs below return
        // failure.
        assertEquals(ListenableWorker.Result.retry(), run(BookshelfPullWorker::class))
        assertEquals(ListenableWorker.Result.retry(), run(BookHistoryPushWorker::class))
        assertEquals(ListenableWorker.Result.retry(), run(BookHistoryPullWorker::class))
        assertEquals(ListenableWorker.Result.failure(), run(FinishBenefitsWorker::class))
        assertEquals(ListenableWorker.Result.failure(), run(AddToBookshelfWorker::class, Data.Builder().putInt("book_id", 102).build()))
        // A failed push keeps the history pending for the next run.
        assertEquals(1, env.io { store.database.historyOpDao().getAll(uid) }.size)
    }
}
