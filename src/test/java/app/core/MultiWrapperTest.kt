/*
 * Runs repositories handed out by AppGlobals against the app store environment, which is opened
 * for each test and closed after it. The search test reads one page by keyword. The two account
 * tests sign in first, then check what a fetch writes to the database or to the key-value cache.
 */
package app.core

import app.core2.AppGlobals
import com.elritix.data.appStore
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search and account repositories that AppGlobals hands the screens, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MultiWrapperTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun searchFromALinkFindsTheKeywordsBooks() {
        val page = AppGlobals.createSearchRepository().searchBooksSimple(null, "dragon").blockingGet()
        assertEquals(listOf("Dragon Tax"), page.data.map { it.name })
    }

    @Test
    fun fetchedProfileIsWrittenOverTheSignedInUserKeepingItsToken() {
        env.signIn()
        val before = env.io { env.store.database.userDao().getLoginUser()!! }
        // The fetch runs on an I/O thread, as env.io does for the DAO reads around it.
        val fetched = AppGlobals.createSearchStore().fetchUser().subscribeOn(Schedulers.io()).blockingGet()
        val row = env.io { env.store.database.userDao().getLoginUser()!! }
        assertEquals(listOf("n", fetched.nick), listOf(before.nick, row.nick))
        assertEquals(before.token, row.token)
        assertEquals(0, row.lastLoginType)
    }

    @Test
    fun vipDetailsAreCachedUnderTheSignedInUsersKey() {
        val id = env.signIn()
        val owner = AppGlobals.createSearchStore().fetchVipDetail().subscribeOn(Schedulers.io()).blockingGet()
        // For a signed-in id of 7, the key reads vip_detail_info:user:7.
        val cached = AppGlobals.store.cache.defaultMmkv.decodeString("vip_detail_info:user:$id")
        assertEquals(true, cached!!.contains("\"expiry_time\":${owner.expiryTime}"))
    }
}
