package com.elritix.data

import app.book.UserEntity
import com.elritix.data.network.model.AuthUuidModel
import com.moloco.sdk.internal.publisher.r_2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import source.ApiClient
import stub.server.StubServer

/** The app's CoreStore (file database, MMKV, preferences) on the stand-in server at a loopback port. */
class ServerStore {
    val server: StubServer = StubServer.fromSeed().start()
    val store: CoreStore

    init {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        r_2.k = "en"; r_2.e = "test-agent"; r_2.i = "1.0"; r_2.j = "device-1"; r_2.l = "UTC"; r_2.m_2 = "op"
        store = CoreStore(RuntimeEnvironment.getApplication(), ApiClient())
    }

    /** Room refuses the main thread: database steps run on an I/O thread. */
    fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** Registers a device on the server and stores its user as the signed-in one; the session follows the row. */
    fun signIn(): Int {
        val user = store.getRemote().autoRegister(AuthUuidModel("device-1")).blockingGet().user
        io { store.database.userDao().insert(UserEntity(user.id, "n", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0, user.token, 1L, 0, 0, false)) }
        for (i in 0 until 100) if (store.userInfo == null) Thread.sleep(20)
        return user.id
    }

    fun close() {
        server.stop()
        // The user observer opens the database on an I/O thread; closing while it opens deadlocks Room.
        io { store.database.openHelper.writableDatabase }
        store.database.close()
        // Robolectric runs no resetter of a custom shadow: the next test starts with no stored session.
        com.elritix.data.cache.ShadowMMKV.reset()
    }
}

/** Runs the main looper until [done] holds (network and database answer on their own threads; about 8 s of real time, for a slow machine). */
fun <T> until(done: () -> T?): T? {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()?.let { return it }
        Thread.sleep(40)
    }
    return null
}
