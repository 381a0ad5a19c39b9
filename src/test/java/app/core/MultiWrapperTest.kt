package app.core

import androidx.work.Configuration
import androidx.work.WorkManager
import app.book.UserEntity
import app.core2.AppGlobals
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.UserModel
import com.moloco.sdk.internal.publisher.r_2
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import source.ApiClient
import stub.server.StubServer

/** The search and account repositories that AppGlobals hands the screens, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MultiWrapperTest {
    private val server: StubServer = StubServer.fromSeed().start()

    init {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        r_2.e = "test-agent"; r_2.i = "1.0"; r_2.j = "device-1"; r_2.l = "UTC"; r_2.m_2 = "op"
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        AppGlobals.init(app)
    }

    @After
    fun stop() {
        server.stop()
        AppGlobals.store.database.close()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun searchFromALinkFindsTheKeywordsBooks() {
        val page = AppGlobals.createSearchRepository().searchBooksSimple(null, "dragon").blockingGet()
        assertEquals(listOf("Dragon Tax"), page.data.map { it.name })
    }

    /** A registered device's user stored as the signed-in one (login type 3, nick "old"). */
    private fun signIn(): UserModel {
        val store = AppGlobals.store
        val user = store.getRemote().autoRegister(AuthUuidModel("device-1")).blockingGet().user
        io { store.database.userDao().insert(UserEntity(user.id, "old", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, false, false, 3, user.token, 1L, 0, 0, false)) }
        for (i in 0 until 100) if (store.userInfo == null) Thread.sleep(20)
        return user
    }

    @Test
    fun fetchedProfileIsWrittenOverTheSignedInUserKeepingItsToken() {
        val store = AppGlobals.store
        val user = signIn()
        val fetched = AppGlobals.createSearchStore().fetchUser().subscribeOn(Schedulers.io()).blockingGet()
        val row = io { store.database.userDao().getLoginUser()!! }
        assertEquals(user.nick, fetched.nick)
        assertEquals(user.nick, row.nick)
        assertEquals(user.token, row.token)
        assertEquals(3, row.lastLoginType)
    }

    @Test
    fun vipDetailsAreCachedUnderTheSignedInUsersKey() {
        val id = signIn().id
        val owner = AppGlobals.createSearchStore().fetchVipDetail().subscribeOn(Schedulers.io()).blockingGet()
        val cached = AppGlobals.store.cache.defaultMmkv.decodeString("vip_detail_info:user:$id")
        assertEquals(true, cached!!.contains("\"expiry_time\":${owner.expiryTime}"))
    }
}
