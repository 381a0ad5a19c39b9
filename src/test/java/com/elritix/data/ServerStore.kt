package com.elritix.data

import app.book.UserEntity
import app.core2.AppGlobals
import com.elritix.data.network.model.AuthUuidModel
import com.moloco.sdk.internal.publisher.r_2
import io.reactivex.Single
import io.reactivex.observers.BaseTestConsumer
import io.reactivex.schedulers.Schedulers
import android.os.Looper
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.TimeUnit
import source.ApiClient
import stub.server.StubServer
import stub.server.StubState
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast

/** The app's CoreStore (file database, MMKV, preferences) on the stand-in server at a loopback port. */
class ServerStore {
    val server: StubServer = serveTheApp()
    val store: CoreStore

    init {
        r_2.k = "en"; r_2.e = "test-agent"; r_2.i = "1.0"; r_2.j = "device-1"; r_2.l = "UTC"; r_2.m_2 = "op"
        store = CoreStore(RuntimeEnvironment.getApplication(), ApiClient())
    }

    /** Room refuses the main thread: database steps run on an I/O thread. */
    fun <T : Any> io(block: () -> T): T = com.elritix.data.io(block)

    /** Registers a device on the server and stores its user as the signed-in one; the session follows the row (on its own thread). */
    fun signIn(): Int {
        val user = store.getRemote().autoRegister(AuthUuidModel("device-1")).blockingGet().user
        io { store.database.userDao().insert(UserEntity(user.id, "n", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0, user.token, 1L, 0, 0, false)) }
        waitFor { store.userInfo != null }
        return user.id
    }

    fun close() {
        // The app's key events (KeyedCache) are static: a later test's balance refresh would else reach this store, whose
        // session, sent to a server that took this one's port, signs that test's reader out (5003, a login expired).
        store.disposables.dispose()
        // Those disposals cancel Room's observers on its query threads (ArchTaskExecutor's four): they end before the
        // database closes, since Room checks that it is open and then reads it with no lock between (a closed database
        // there throws on that thread).
        CyclicBarrier(5).let { all -> repeat(4) { store.database.queryExecutor.execute { all.await() } }; all.await(WAIT_MS, TimeUnit.MILLISECONDS) }
        server.stop()
        // The user observer opens the database on an I/O thread; closing while it opens deadlocks Room.
        io { store.database.openHelper.writableDatabase }
        store.database.close()
        // Robolectric runs no resetter of a custom shadow: the next test starts with no stored session.
        com.elritix.data.cache.ShadowMMKV.reset()
    }
}

/** A [ServerStore] made the app's store (AppGlobals.store), as the screens reach it. */
fun appStore(): ServerStore = ServerStore().also { AppGlobals.store = it.store }

/** Starts [server] (the seed's stand-in server unless given) and points the app's API client, built after this, at it. */
fun serveTheApp(server: StubServer = StubServer.fromSeed()): StubServer =
    server.start().also { System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${it.port}/") }

/** Runs [block] on an I/O thread and waits for its result (Room refuses the main thread). */
fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

/** The book ids on the signed-in reader's shelf in the app's database. */
fun shelfIds(): List<Int> = io { AppGlobals.store.database.bookShelfDao().getBooks(AppGlobals.store.userId()).map { it.bookId } }

/**
 * For a test class whose screens build the app's own store (MainActivity's start): the seed's stand-in server for the
 * whole class, served before the application starts (it builds the API client), as the start command does.
 */
abstract class OnStandInServer {
    companion object {
        lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = serveTheApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}

/**
 * How long a wait for work on other threads (network, database, timers) lasts at most, in real time: a machine loaded by
 * other builds may run those threads seconds late, so the wait ends on what it waits for, not on a count of turns.
 */
const val WAIT_MS = 60_000L

/** Runs the main looper until [done] holds (network and database answer on their own threads), up to [WAIT_MS]. */
fun <T> until(done: () -> T?): T? {
    val end = System.currentTimeMillis() + WAIT_MS
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()?.let { return it }
        Thread.sleep(40)
    } while (System.currentTimeMillis() < end)
    return null
}

/** Runs the main looper for 200 turns (about 8 s, 10 s of app time), for a test that then checks that something did not happen. */
fun settle() = repeat(200) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(40)
}

/** Waits, without running the main looper, until [done] holds, up to [WAIT_MS]. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + WAIT_MS
    while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
}

/** The consumer's values once it holds [count] of them, waiting up to [WAIT_MS]; fails if they never come. */
fun <T, U : BaseTestConsumer<T, U>> BaseTestConsumer<T, U>.awaitValues(count: Int): List<T> =
    awaitCount(count, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, WAIT_MS).assertNoTimeout().values()

/** The comment report the server got ([commentId], reason [type], from [userId]), and the thanks the app then shows. */
fun assertCommentReported(state: StubState, commentId: Any, type: String, userId: Any?) {
    val sent = until { synchronized(state) { state.reports["v1/comment.complaint_save"]?.firstOrNull() } }!!
    assertEquals(listOf(commentId.toString(), type, userId), listOf(sent["comment_id"], sent["complaint_type"], sent["user_id"]))
    assertEquals("Thanks for your report", until { ShadowToast.getTextOfLatestToast() })
}
