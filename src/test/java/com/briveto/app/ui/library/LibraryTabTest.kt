package com.briveto.app.ui.library

import com.elritix.data.until
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.obvevel.app.R
import androidx.work.WorkManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import source.ApiClient
import stub.server.StubServer
import java.time.Duration

/** The library tab as the main screen shows it: a shelved book is listed, and chosen and deleted from the shelf. */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun start() {
            server = StubServer.fromSeed().start()
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:${server.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
        }
    }

    private fun texts(v: View, id: Int): List<String> =
        if (v.id == id && v is TextView && v.isShown) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it), id) } } ?: emptyList()

    private fun tap(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        val list = v.parent as View
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x - list.left, y - list.top, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x - list.left, y - list.top, 0))
    }

    @Test
    fun aShelvedBookIsListedAndADeletedOneLeavesTheShelf() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
            .setup().get()
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        val fragment = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LibraryFragment>().firstOrNull() }!!
        // The cloud shelf pull that the sign-in and the tab start is over before a book is shelved here (it replaces the local shelf).
        until { WorkManager.getInstance(app).getWorkInfosForUniqueWork("BookshelfPullWorker").get().singleOrNull()?.takeIf { it.state.isFinished } }
        Single.fromCallable { AppGlobals.createFavoriteStore().addToBookshelf(101).blockingAwait(); 0 }.subscribeOn(Schedulers.io()).blockingGet()
        val shelf = fragment.binding!!.shelfList
        assertEquals(listOf("The Glass Forest"), until { texts(shelf, R.id.item_shelf_name).takeIf { it.isNotEmpty() } })

        // Edit, choose the book, delete it and confirm.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        until { shelf.getChildAt(0) }
        tap(shelf.getChildAt(0))
        until { fragment.selectAdapter.selectedIds.takeIf { it.isNotEmpty() } }
        fragment.binding!!.shelfDelete.performClick()
        val dialog = until { fragment.sharedPool.binding }!!
        dialog.confirmButton.performClick()
        until { texts(shelf, R.id.item_shelf_name).takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), texts(shelf, R.id.item_shelf_name))
        assertEquals(emptyList<Int>(), Single.fromCallable { AppGlobals.store.database.bookShelfDao().getBooks(AppGlobals.store.userId()).map { it.bookId } }
            .subscribeOn(Schedulers.io()).blockingGet())
        ShadowDialog.reset()
    }
}
