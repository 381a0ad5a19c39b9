package app.db.tasks

import app.book.DownloadEntity
import app.core2.AppGlobals
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.elritix.data.appStore
import com.elritix.data.openThroughRouter
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The detail page's download button, for a book whose download record was left in state 0 (DatabaseUpdateTask kind 0). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailDownloadAgainTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun aDownloadLeftInState0StartsAgainFromTheDetailsDownloadButton() {
        val uid = env.signIn()
        // The detail's download is a VIP's (AppGlobals.canDownloadFree: the server's VIP answer).
        synchronized(env.server.state) { env.server.state.users[uid]!!.vipExpiry = stub.server.StubState.now() + 86400 }
        env.io { env.store.database.userDao().run { insert(getLoginUser()!!.copy(vipState = true)) } }
        // The mine tab's VIP card fetches the VIP details (VipStateHandler), which the store keeps as its VIP state.
        AppGlobals.createSearchStore().fetchVipDetail().blockingGet()
        val dao = env.store.database.downloadDao()
        env.io { dao.insert(DownloadEntity(uid, 101, "The Glass Forest", "Fantasy", null, 0, 0, 0, 100, 0)) }
        val fragment = openThroughRouter<BookDetailActivity, BookDetailFragment>("lmxsapp://navigator/novel/detail/101")
        until { fragment.book?.takeIf { env.store.loggedIn } }!!
        until { fragment.downloadViewModelDelegate.value.download?.takeIf { it.downloadState == 0 } }!!
        val free = env.server.state.book(101).chapters.takeWhile { env.server.state.isReadable(env.server.state.users[uid], it) }.map { it.id }

        fragment.binding!!.bookDetailDownload.performClick()
        val stored = until { AppGlobals.createHistoryStore().getDownloadedChapterIds(101).takeIf { it.containsAll(free) } }
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.reader_download_start)))
        assertTrue(free.isNotEmpty())
        assertEquals(free.toSet(), stored!!.toSet())
        // The record went through the download again: the worker left it with the chapters it stored.
        assertEquals(free.size, until { env.io { dao.observeAll(uid).blockingFirst() }.single().downloadedChapterNum.takeIf { it == free.size } })
    }
}
