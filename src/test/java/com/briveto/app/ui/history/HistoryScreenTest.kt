package com.briveto.app.ui.history

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core2.AppGlobals
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.elritix.data.BookDataRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.until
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
import stub.server.StubState
import java.time.Duration

/** The reading history as the library tab's History action opens it: what was read is listed, and chosen and deleted. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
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

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** The library tab's History action, and the history screen it opens. */
    private fun openHistory(main: MainActivity): Pair<HistoryActivity, HistoryFragment> {
        main.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        val library = until { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LibraryFragment>().firstOrNull() }!!
        library.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).actionView!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java, opened).setup().get()
        return activity to until { activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull() }!!
    }

    @Test
    fun aBookReadOnAnotherDeviceIsListedAfterSignInAndADeleteReachesTheCloud() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
            .setup().get()
        val uid = until { AppGlobals.store.userInfo }!!.id
        // Read elsewhere: the cloud history has book 102 at its second chapter; then this device signs in.
        synchronized(server.state) {
            server.state.users[uid]!!.readLogs[102] = mapOf("book_id" to 102, "chapter_id" to 102002, "chapter_title" to "A Reply",
                "chapter_code" to 2, "position" to 0, "readtime" to StubState.now())
        }
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
        val (activity, fragment) = openHistory(main)
        val list = fragment.binding!!.historyList
        assertEquals(listOf("Letters to Harbour Street"), until { texts(list, R.id.history_item_book_name).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Read to: A Reply"), texts(list, R.id.history_item_book_chapter))

        // Deleted here, it leaves the cloud history at the next sync.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.history_manager_edit, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = list.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.left + 10f, row.top + 10f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, row.left + 10f, row.top + 10f, 0))
        until { fragment.binding!!.historyDeleteCheckBox.text.toString().takeIf { it != "Delete" } }
        fragment.binding!!.historyDelete.performClick()
        val dialog = until { activity.supportFragmentManager.findFragmentByTag("history_delete_dialog") as HistoryDeleteDialog? }!!
        until { dialog.binding }!!.deleteButton.performClick()
        until { texts(list, R.id.history_item_book_name).takeIf { it.isEmpty() } }
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
        assertEquals(false, until { synchronized(server.state) { server.state.users[uid]!!.readLogs.containsKey(102) }.takeIf { !it } })
        ShadowDialog.reset()
    }

    @Test
    fun aBookReadIsListedAndADeletedOneLeavesTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("first", false))
            .setup().get()
        until { AppGlobals.store.userInfo }
        // The reader keeps the book and the chapter reached.
        io { CoreDataSource(AppGlobals.store, 0).loadBookDetailFromDb(101, false).blockingGet() }
        BookDataRepository(AppGlobals.store).saveReadLog(101, 101002, "Roots and Rivers", 0, 0)

        val (activity, fragment) = openHistory(main)
        val list = fragment.binding!!.historyList
        assertEquals(listOf("The Glass Forest"), until { texts(list, R.id.history_item_book_name).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Read to: Roots and Rivers"), texts(list, R.id.history_item_book_chapter))

        // A row tap opens the reader on its book.
        val first = list.getChildAt(0)
        val at = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, first.left + 10f, first.top + 10f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, first.left + 10f, first.top + 10f, 0))
        val reader = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals("com.briveto.app.ui.reader.ReaderActivity", reader.component!!.className)
        assertEquals("101", reader.getStringExtra("book_id"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        // Edit, choose the row (the only one, so all are chosen), delete, confirm.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.history_manager_edit, 0)
        assertEquals(View.VISIBLE, fragment.binding!!.selectGroup.visibility)
        // The rows are laid out again for edit mode before they take taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = list.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.left + 10f, row.top + 10f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, row.left + 10f, row.top + 10f, 0))
        assertEquals("Delete (1)", until { fragment.binding!!.historyDeleteCheckBox.text.toString().takeIf { it != "Delete" } })
        assertEquals(true, fragment.binding!!.selectAllCheckBox.isChecked)
        fragment.binding!!.historyDelete.performClick()
        val dialog = until { activity.supportFragmentManager.findFragmentByTag("history_delete_dialog") as HistoryDeleteDialog? }!!
        until { dialog.binding }!!.deleteButton.performClick()
        until { texts(list, R.id.history_item_book_name).takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), texts(list, R.id.history_item_book_name))
        assertEquals(View.GONE, fragment.binding!!.selectGroup.visibility)
        assertEquals(emptyList<Any>(), io { CoreDataSource(AppGlobals.store, 0).getReadLogList().blockingFirst() })
        ShadowDialog.reset()
    }
}
