/*
 * Drives the reading-history screen on a Robolectric main activity, with the server from
 * OnStandInServer behind it. The screen is reached as a user reaches it: the library tab's toolbar
 * action starts HistoryActivity, and that recorded intent is built into a real activity. Each test
 * seeds history in one of two places: in the server's per-user readLogs, followed by a login
 * broadcast, or on the device through CoreDataSource and BookDataRepository. It then waits with
 * until for the rows and checks their texts. Deleting follows one shared path (edit mode, first
 * row, Delete, then the dialog tagged history_delete_dialog), and each test ends with
 * ShadowDialog.reset().
 */
package com.briveto.app.ui.history

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core2.AppGlobals
import app.util6.CommonUtils
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.main.MainActivity
import com.elritix.data.BookDataRepository
import com.elritix.data.CoreDataSource
import com.elritix.data.OnStandInServer
import com.elritix.data.io
import com.elritix.data.mainScreen
import com.elritix.data.openTab
import com.elritix.data.tapAt
import com.elritix.data.texts
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubState
import java.time.Duration

/** The reading history as the library tab's History action opens it: what was read is listed, and chosen and deleted. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest : OnStandInServer() {

    /** The library tab's History action, and the history screen it opens. */
    private fun openHistory(main: MainActivity): Pair<ActivityController<HistoryActivity>, HistoryFragment> {
        val library = openTab<LibraryFragment>(main, 0)
        // The click goes to the item's action view rather than through the menu, so an item
        // without an action view fails here at the !!.
        library.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).actionView!!.performClick()
        // nextStartedActivity takes the intent Robolectric recorded from the library's start call;
        // building the activity from it gives the screen the same extras the app sent.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, opened.component!!.className)
        val controller = Robolectric.buildActivity(HistoryActivity::class.java, opened).setup()
        // until polls because the fragment can be attached after setup returns.
        return controller to until { controller.get().supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().firstOrNull() }!!
    }

    /** Edit mode, the first row chosen, and Delete tapped: the delete dialog opens. */
    private fun chooseTheFirstRowAndDelete(fragment: HistoryFragment) {
        // Selects the edit item as if it were chosen from the menu; flags 0 adds no menu
        // behaviour.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.history_manager_edit, 0)
        // Advancing the main looper by 100 ms runs the work edit mode posts, so the rows are ready
        // for the tap that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = fragment.binding!!.historyList
        val row = list.getChildAt(0)
        // Taps 10 px inside the row's top-left corner, in the list's coordinates.
        tapAt(list, row.left + 10f, row.top + 10f)
        // The label changes from plain "Delete" to a count such as "Delete (1)" once the row is
        // chosen; waiting for it keeps Delete from being tapped with nothing chosen.
        until { fragment.binding!!.historyDeleteCheckBox.text.toString().takeIf { it != "Delete" } }
        fragment.binding!!.historyDelete.performClick()
    }

    @Test
    fun aBookReadOnAnotherDeviceIsListedAfterSignInAndADeleteReachesTheCloud() {
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreen().get()
        // The signed-in user's id is the key into server.state.users for both the seeding and the
        // final check.
        val uid = until { AppGlobals.store.userInfo }!!.id
        // Read elsewhere: the cloud history has book 102 at its second chapter; then this device signs in.
        synchronized(server.state) {
            server.state.users[uid]!!.readLogs[102] = mapOf("book_id" to 102, "chapter_id" to 102002, "chapter_title" to "A Reply",
                "chapter_code" to 2, "position" to 0, "readtime" to StubState.now())
        }
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
        val (controller, fragment) = openHistory(main)
        val activity = controller.get()
        val list = fragment.binding!!.historyList
        // until returns null while no titles are shown, so the assertion only ever compares a
        // filled list.
        assertEquals(listOf("Letters to Harbour Street"), until { texts(list, R.id.history_item_book_name, shown = true).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Read to: A Reply"), texts(list, R.id.history_item_book_chapter, shown = true))

        // Deleted here, it leaves the cloud history at the next sync.
        chooseTheFirstRowAndDelete(fragment)
        val dialog = until { activity.supportFragmentManager.findFragmentByTag("history_delete_dialog") as HistoryDeleteDialog? }!!
        // The dialog's binding is null until its view exists, hence the wait before tapping.
        until { dialog.binding }!!.deleteButton.performClick()
        until { texts(list, R.id.history_item_book_name, shown = true).takeIf { it.isEmpty() } }
        // This second login broadcast is the sync that carries the local delete up to the server.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
        // takeIf { !it } makes until return false only once the key is gone; while it remains,
        // until gives null and the assertion fails.
        assertEquals(false, until { synchronized(server.state) { server.state.users[uid]!!.readLogs.containsKey(102) }.takeIf { !it } })
        // Clears the dialogs Robolectric recorded, so none is carried into the next test.
        ShadowDialog.reset()
    }

    @Test
    fun aBookReadIsListedAndADeletedOneLeavesTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        val main = mainScreen().get()
        until { AppGlobals.store.userInfo }
        // The reader keeps the book and the chapter reached.
        io { CoreDataSource(AppGlobals.store, 0).loadBookDetailFromDb(101, false).blockingGet() }
        BookDataRepository(AppGlobals.store).saveReadLog(101, 101002, "Roots and Rivers", 0, 0)

        val (controller, fragment) = openHistory(main)
        val activity = controller.get()
        val list = fragment.binding!!.historyList
        assertEquals(listOf("The Glass Forest"), until { texts(list, R.id.history_item_book_name, shown = true).takeIf { it.isNotEmpty() } })
        assertEquals(listOf("Read to: Roots and Rivers"), texts(list, R.id.history_item_book_chapter, shown = true))

        // A row tap opens the reader on its book.
        val first = list.getChildAt(0)
        // The list's spacing insets the first row 20 dp from the left and the top.
        assertEquals(listOf(20, 20).map(CommonUtils::dpToPixels), listOf(list.layoutManager!!.getLeftDecorationWidth(first), list.layoutManager!!.getTopDecorationHeight(first)))
        tapAt(list, first.left + 10f, first.top + 10f)
        // The reader's start may come after the tap is handled, so the test polls for it.
        val reader = until { shadowOf(activity).nextStartedActivity }!!
        assertEquals("com.briveto.app.ui.reader.ReaderActivity", reader.component!!.className)
        assertEquals("101", reader.getStringExtra("book_id"))
        // Lets 400 ms of main-looper time pass after the tap before the screen is put into edit
        // mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        // Edit, choose the row (the only one, so all are chosen), delete, confirm.
        fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.history_manager_edit, 0)
        assertEquals(View.VISIBLE, fragment.binding!!.selectGroup.visibility)
        // The rows are laid out again for edit mode before they take taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val row = list.getChildAt(0)
        tapAt(list, row.left + 10f, row.top + 10f)
        // The count in brackets is the number of chosen rows: one row tapped gives "Delete (1)".
        assertEquals("Delete (1)", until { fragment.binding!!.historyDeleteCheckBox.text.toString().takeIf { it != "Delete" } })
        // With one row chosen out of one, the select-all box turns checked by itself.
        assertEquals(true, fragment.binding!!.selectAllCheckBox.isChecked)
        fragment.binding!!.historyDelete.performClick()
        val dialog = until { activity.supportFragmentManager.findFragmentByTag("history_delete_dialog") as HistoryDeleteDialog? }!!
        until { dialog.binding }!!.deleteButton.performClick()
        until { texts(list, R.id.history_item_book_name, shown = true).takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), texts(list, R.id.history_item_book_name, shown = true))
        // Once the delete is done, edit mode ends and its selection controls hide.
        assertEquals(View.GONE, fragment.binding!!.selectGroup.visibility)
        // The local read-log store is read directly, to show the delete reached storage as well as
        // the list.
        assertEquals(emptyList<Any>(), io { CoreDataSource(AppGlobals.store, 0).getReadLogList().blockingFirst() })
        ShadowDialog.reset()
    }

    @Test
    fun theDeleteDialogKeepsItsMessageWhenTheScreenIsRecreated() {
        val main = mainScreen().get()
        until { AppGlobals.store.userInfo }
        io { CoreDataSource(AppGlobals.store, 0).loadBookDetailFromDb(101, false).blockingGet() }
        BookDataRepository(AppGlobals.store).saveReadLog(101, 101002, "Roots and Rivers", 0, 0)
        val (controller, fragment) = openHistory(main)
        until { texts(fragment.binding!!.historyList, R.id.history_item_book_name, shown = true).takeIf { it.isNotEmpty() } }
        chooseTheFirstRowAndDelete(fragment)
        val hint = fragment.getString(R.string.library_delete_history_dialog_hint)
        // The first dialog's message is checked before the rotation, to compare with the restored
        // one.
        val shown = until { controller.get().supportFragmentManager.findFragmentByTag("history_delete_dialog") as HistoryDeleteDialog? }!!
        assertEquals(hint, until { shown.binding }!!.messageText.text.toString())
        // A rotation: the system recreates the activity and the dialog from the saved state.
        controller.recreate()
        // After recreate, controller.get() returns the new activity, so the dialog found by its
        // tag is the one restored from saved state.
        val restored = until { controller.get().supportFragmentManager.findFragmentByTag("history_delete_dialog") as HistoryDeleteDialog? }!!
        assertEquals(hint, until { restored.binding }!!.messageText.text.toString())
        ShadowDialog.reset()
    }
}
