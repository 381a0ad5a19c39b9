package com.briveto.app.ui.library

import com.elritix.data.until
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.obvevel.app.R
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
        // The start signs a guest in (UuidLoginWorker); the shelf is that user's.
        until { AppGlobals.store.userInfo }
        Single.fromCallable { AppGlobals.createFavoriteStore().addToBookshelf(101).blockingAwait(); 0 }.subscribeOn(Schedulers.io()).blockingGet()
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        val fragment = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LibraryFragment>().firstOrNull() }!!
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

    @Test
    fun aLongPressedBookShowsItsInfoWhoseDetailButtonOpensTheBookPage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
            .setup().get()
        // The start signs a guest in (UuidLoginWorker); the shelf is that user's.
        until { AppGlobals.store.userInfo }
        Single.fromCallable { AppGlobals.createFavoriteStore().addToBookshelf(102).blockingAwait(); 0 }.subscribeOn(Schedulers.io()).blockingGet()
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        val fragment = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LibraryFragment>().firstOrNull() }!!
        val shelf = fragment.binding!!.shelfList
        assertEquals(listOf("Letters to Harbour Street"), until { texts(shelf, R.id.item_shelf_name).takeIf { it.isNotEmpty() } })

        // A long press on the book.
        val row = shelf.getChildAt(0)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        shelf.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shelf.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("LibraryBooInfoDialog") as BookInfoDialogFragment? }!!
        until { dialog.view }
        dialog.getBinding().actionBookDetail.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("com.briveto.app.ui.bookdetail.BookDetailActivity", opened.component!!.className)
        assertEquals("102", opened.getStringExtra("book_id"))
        until { dialog.isAdded.takeIf { !it } }
        ShadowDialog.reset()
    }

    @Test
    fun aSignInBringsTheCloudShelfDown() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
            .setup().get()
        val uid = until { AppGlobals.store.userInfo }!!.id
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        val fragment = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LibraryFragment>().firstOrNull() }!!
        // The tab's own pull at its start is over.
        until { AppGlobals.workManager.getWorkInfosForUniqueWork("BookshelfPullWorker").get().takeIf { w -> w.isNotEmpty() && w.all { it.state.isFinished } } }
        // Shelved on another device, then this one signs in.
        synchronized(server.state) { server.state.users[uid]!!.shelf[103] = 1L }
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
        assertEquals(listOf("The Clockmaker's Alibi"), until { texts(fragment.binding!!.shelfList, R.id.item_shelf_name).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun chosenBooksMovedToANewCollectionShowInItsFolder() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
            .setup().get()
        until { AppGlobals.store.userInfo }
        Single.fromCallable { AppGlobals.createFavoriteStore().addToBookshelf(101).blockingAwait(); 0 }.subscribeOn(Schedulers.io()).blockingGet()
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        val fragment = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LibraryFragment>().firstOrNull() }!!
        val shelf = fragment.binding!!.shelfList
        until { texts(shelf, R.id.item_shelf_name).takeIf { it.isNotEmpty() } }

        // Edit, choose the book, move it to a new collection.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        until { shelf.getChildAt(0) }
        tap(shelf.getChildAt(0))
        until { fragment.selectAdapter.selectedIds.takeIf { it.isNotEmpty() } }
        fragment.binding!!.shelfMove.performClick()
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("MoveFolderDialog") as app.folder.MoveToFolderDialog? }!!
        until { dialog.view }
        dialog.mBinding.dialogMoveToFolderAdd.performClick()
        assertEquals(listOf("New collection"), until { texts(shelf, R.id.item_shelf_name_folder).takeIf { it.isNotEmpty() } })
        assertEquals(emptyList<String>(), texts(shelf, R.id.item_shelf_name))

        // The collection opens on its book.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_cancel, 0)
        until { fragment.binding!!.selectGroup.visibility.takeIf { it == View.GONE } }
        // A second tap that soon after the first would be a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        tap(shelf.getChildAt(0))
        assertEquals(listOf("The Glass Forest"), until { texts(fragment.binding!!.folderRv, R.id.item_shelf_name).takeIf { it.isNotEmpty() } })
        ShadowDialog.reset()
    }

    @Test
    fun theToolbarsSearchButtonOpensTheSearch() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
            .setup().get()
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        val fragment = until { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LibraryFragment>().firstOrNull() }!!
        val toolbar = fragment.binding!!.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it.contentDescription == app.getString(R.string.library_search) }.performClick()
        assertEquals("com.briveto.app.ui.search.SearchActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
