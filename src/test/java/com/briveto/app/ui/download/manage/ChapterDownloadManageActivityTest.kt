/*
 * Tests the downloads manager screen over the store that appStore builds. Each test saves
 * downloads through CoreDataSource on the store's IO, opens ChapterDownloadManageActivity with a
 * book_id extra as its start method does, then waits for the DownloadManageFragment and reads the
 * rows' texts. The first test goes through edit, select all, delete and confirm, and then checks
 * that the rows, the state page, the toolbar's Edit and the stored list are all gone. The second
 * test checks that Edit turns into Done. The looper is paused, so any step that posts work needs
 * idle or until before its result can be checked.
 */
package com.briveto.app.ui.download.manage

import com.elritix.data.texts
import com.elritix.data.until
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.download.DownloadManageFragment
import app.model.Download
import com.elritix.data.CoreDataSource
import com.elritix.data.appStore
import com.obvevel.app.R
import group.deny.app.widgets.StatusLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The downloads manager as the library's menu and the download notification open it, over Room. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChapterDownloadManageActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own store, and stop closes
     * it afterwards.
     */
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theDownloadedBooksAreListedAndTheChosenOnesDeleted() {
        val source = CoreDataSource(env.store, 1)
        // Each block ends with 0 so that io has a value to return; the save is the only work the
        // block does.
        env.io { source.saveDownload(Download(0, 101, "The Glass Forest", "Fantasy", null, 0, 3, 0, 10L, 0)); 0 }
        env.io { source.saveDownload(Download(0, 102, "Letters to Harbour Street", "Romance", null, 2, 1, 0, 20L, 2)); 0 }
        // Opened as ChapterDownloadManageActivity.start does, for book 101.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChapterDownloadManageActivity::class.java).putExtra("book_id", 101)
        val activity = Robolectric.buildActivity(ChapterDownloadManageActivity::class.java, intent).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<DownloadManageFragment>().firstOrNull() }!!
        val root = fragment.requireView()
        // The book saved second is listed first. until waits for both rows to be bound, because
        // the list fills in after setup returns.
        assertEquals(listOf("Letters to Harbour Street", "The Glass Forest"),
            until { texts(root, R.id.download_item_book_name).takeIf { it.size == 2 } })
        // The loading page gives way to the rows, and to the empty page once none are left.
        assertEquals(StatusLayout.State.CONTENT, fragment.binding!!.downloadListState.state)

        // The toolbar's Edit, select all, delete, confirm.
        val toolbar = fragment.binding!!.toolbar
        // The toolbar holds other texts too; filtering to "Edit" checks only that one entry, and
        // that it shows once.
        assertEquals(listOf("Edit"), texts(toolbar, shown = true).filter { it == "Edit" })
        toolbar.findViewById<View>(R.id.download_manager_menu_edit).performClick()
        fragment.binding!!.selectAllGroup.performClick()
        // Delete is enabled only once something is selected, so the test waits for that before
        // tapping it.
        until { fragment.binding!!.taskDelete.isEnabled.takeIf { it } }
        fragment.binding!!.taskDelete.performClick()
        // The confirmation dialog is shown through the paused looper, so it has to be idled before
        // getLatestDialog can see it.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the confirm, the rows leave the list asynchronously; until waits for the list to
        // be empty.
        assertEquals(emptyList<String>(), until { texts(root, R.id.download_item_book_name).takeIf { it.isEmpty() } })
        assertEquals(View.GONE, fragment.binding!!.selectGroup.visibility)
        assertEquals(StatusLayout.State.EMPTY, fragment.binding!!.downloadListState.state)
        // The empty page says so, and Edit hides.
        assertEquals(listOf(fragment.getString(R.string.download_list_empty)), texts(fragment.binding!!.downloadListState, shown = true))
        assertEquals(emptyList<String>(), texts(toolbar, shown = true).filter { it == "Edit" })
        // This checks that the delete reached the store and not just the view: the first emission
        // of getDownloadList, read on IO, is empty.
        assertEquals(emptyList<Download>(), env.io { source.getDownloadList().blockingFirst() })
    }

    @Test
    fun editSwapsTheToolbarsEditForDone() {
        env.io { CoreDataSource(env.store, 1).saveDownload(Download(0, 101, "The Glass Forest", "Fantasy", null, 0, 3, 0, 10L, 0)); 0 }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChapterDownloadManageActivity::class.java).putExtra("book_id", 101)
        val activity = Robolectric.buildActivity(ChapterDownloadManageActivity::class.java, intent).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<DownloadManageFragment>().firstOrNull() }!!
        // The test waits for the single row first, because the state page and the toolbar's menu
        // depend on the list having loaded.
        until { texts(fragment.requireView(), R.id.download_item_book_name).takeIf { it.size == 1 } }
        val toolbar = fragment.binding!!.toolbar
        toolbar.findViewById<View>(R.id.download_manager_menu_edit).performClick()
        // The toolbar's Edit/Done swap is posted, so it shows only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        // Keeping both words means a leftover Edit next to Done would fail the test.
        assertEquals(listOf("Done"), texts(toolbar, shown = true).filter { it == "Edit" || it == "Done" })
    }
}
