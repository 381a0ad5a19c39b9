/*
 * Runs the app's workers through WorkScheduler on a test WorkManager against the server's recorded
 * state, and checks both the state each worker leaves behind and what it reports. The init block
 * installs a WorkManager with a synchronous executor and starts Identity before any test enqueues
 * work. finished polls a unique work name until its first WorkInfo reaches a finished state, so
 * tests can check for FAILED as well as SUCCEEDED. Server state is read under a lock on the state
 * object, and report lists are copied out, so later writes cannot change an assertion's input.
 */
package jobs

import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.book.ReadingStatisticEntity
import app.core2.AppGlobals
import app.tls.md5
import com.elritix.data.appStore
import com.elritix.data.WAIT_MS
import group.deny.totoro.common.config.Identity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The platform's workers, enqueued through WorkScheduler as the app's screens and start enqueue them, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val env = appStore()
    private val state = env.server.state

    init {
        // SynchronousExecutor runs each task on the thread that submits it, so most work is done
        // by the time enqueue returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Set in init so that the workers enqueued by every test share this test WorkManager.
        AppGlobals.workManager = WorkManager.getInstance(app)
        // Identity has to be ready before any worker needs it; runBlocking waits until it is.
        runBlocking { Identity.init(app) }
    }

    @After
    fun stop() = env.close()

    private fun finished(name: String): WorkInfo.State {
        val end = System.currentTimeMillis() + WAIT_MS
        while (System.currentTimeMillis() < end) {
            // Looks only at the first WorkInfo for the name. A name that has not been enqueued yet
            // gives null, and the loop keeps waiting.
            val info = WorkScheduler.workManager.getWorkInfosForUniqueWork(name).get().firstOrNull()
            if (info != null && info.state.isFinished) return info.state
            Thread.sleep(20)
        }
        throw AssertionError("$name did not finish")
    }

    /**
     * A path with no reports gives an empty list rather than null.
     */
    private fun reports(path: String) = synchronized(state) { state.reports[path].orEmpty().toList() }

    @Test
    fun startSignsTheGuestInAndBindsItsAppId() {
        WorkScheduler.startScheduledWork()
        assertEquals(WorkInfo.State.SUCCEEDED, finished("UuidLoginWorker"))
        // Signing the guest in created exactly one user on the server.
        assertEquals(1, synchronized(state) { state.users.size })
        assertEquals(WorkInfo.State.SUCCEEDED, finished("BindAppIdWorker"))
        // Without a stored analytics id and channel nothing is bound yet.
        assertTrue(reports("v1/report.app_id").isEmpty())

        // With an analytics id and a channel stored, binding again sends one report that carries
        // that id.
        env.store.preferences.putString("distinct_id", "lmxs_7")
        env.store.preferences.putString("sensors_channel", "google")
        WorkScheduler.bindAppId()
        assertEquals(WorkInfo.State.SUCCEEDED, finished("BindAppIdWorker"))
        assertEquals("lmxs_7", reports("v1/report.app_id").single()["distinct_id"])
    }

    @Test
    fun bookClickIsReportedWithTheSaltedToken() {
        // The same name is used as the worker name and as the unique work name; the input data
        // holds the book id and the page.
        WorkScheduler.enqueueUnique("BookClickWorker", workDataOf("book_id" to "101", "page" to "home"),
            WorkScheduler.workManager, "BookClickWorker", ExistingWorkPolicy.APPEND_OR_REPLACE)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("BookClickWorker"))
        val report = reports("v1/cr/report/bookClick").single()
        assertEquals("101", report["book_id"])
        // The token is the md5 of Identity.sId, the fixed string and the report's own timestamp
        // joined in that order, so it is rebuilt from the timestamp the server received.
        assertEquals((Identity.sId + "AUTH_SALT_PLACEHOLDER" + report["timestamp"]).md5(), report["auth_token"])
    }

    @Test
    fun dailyVipCardIsPickedForVipsOnly() {
        val uid = env.signIn()
        WorkScheduler.enqueueUnique(WorkScheduler.workManager, "GetVipDailyRewardsWorkerFox", ExistingWorkPolicy.REPLACE)
        // A signed-in user who is not a VIP makes the worker fail.
        assertEquals(WorkInfo.State.FAILED, finished("GetVipDailyRewardsWorkerFox"))

        // Seconds since the epoch plus 3600 puts the VIP expiry one hour ahead.
        synchronized(state) { state.users[uid]!!.vipExpiry = System.currentTimeMillis() / 1000 + 3600 }
        WorkScheduler.enqueueUnique(WorkScheduler.workManager, "GetVipDailyRewardsWorkerFox", ExistingWorkPolicy.REPLACE)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("GetVipDailyRewardsWorkerFox"))
        // One successful run records one VIP card day.
        assertEquals(1, synchronized(state) { state.users[uid]!!.vipCardDays.size })
    }

    @Test
    fun readerAndStartWorksReport() {
        val uid = env.signIn()
        // The reader's time of today, recorded under the GMT+8 day, goes up when its page closes.
        val today = java.time.ZonedDateTime.now(java.time.ZoneOffset.ofHours(8)).truncatedTo(java.time.temporal.ChronoUnit.DAYS).toEpochSecond().toInt()
        env.io { env.store.database.readingStatisticDao().insert(ReadingStatisticEntity(today, uid, 40, 40)) }
        WorkScheduler.enqueueUnique(WorkScheduler.workManager, "ReadingReportWorker", ExistingWorkPolicy.REPLACE)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("ReadingReportWorker"))
        assertEquals(40, synchronized(state) { state.users[uid]!!.readSeconds })
        // Once reported, the row's pending seconds are reset to 0, so the same 40 seconds are not
        // sent twice.
        assertEquals(0, env.io { env.store.database.readingStatisticDao().get(today, uid)!!.pendingTimeSeconds })

        // MainActivity's start: no splash operation is placed, so a stored one is dropped; the reward switch is kept.
        val key = com.elritix.data.ExchangeRepository(env.store, 0).actSplashKey()
        env.store.preferences.putString(key, "{}")
        // Splash work is enqueued through buildRequest with no input data.
        WorkScheduler.workManager.beginUniqueWork("SplashActWorker", ExistingWorkPolicy.REPLACE,
            WorkScheduler.buildRequest("SplashActWorker", null)).enqueue()
        WorkScheduler.enqueueUnique("ReaderRewardSwitchWorker", null, WorkScheduler.workManager, "ReaderRewardSwitchWorker", ExistingWorkPolicy.REPLACE)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("SplashActWorker"))
        // The default "x" tells an emptied value apart from a missing one: the stored splash entry
        // is overwritten with an empty string, not removed.
        assertEquals("", env.store.preferences.getString(key, "x"))
        assertEquals(WorkInfo.State.SUCCEEDED, finished("ReaderRewardSwitchWorker"))
        assertTrue(env.store.preferences.getString("system_switch", "").startsWith("{"))
    }

    @Test
    fun wholeBookDownloadCachesItsFreeChapters() {
        env.signIn()
        val history = AppGlobals.createHistoryStore()
        // The book starts with no cached chapters, so a non-empty list afterwards can only come
        // from this download.
        assertTrue(history.getCachedChapterIds(101).blockingFirst().isEmpty())
        WorkScheduler.workManager.beginUniqueWork("DownloadBookWorker", ExistingWorkPolicy.REPLACE,
            WorkScheduler.buildRequest("DownloadBookWorker", workDataOf("book_id" to 101))).enqueue()
        assertEquals(WorkInfo.State.SUCCEEDED, finished("DownloadBookWorker"))
        assertTrue(history.getCachedChapterIds(101).blockingFirst().isNotEmpty())
    }
}
