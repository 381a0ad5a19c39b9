/*
 * Exercises the library's delete confirmation and move-to-collection dialogs on their own, shown
 * on a bare AppCompatActivity. The main looper is paused, so after each show or click the test
 * calls idle to run the posted fragment transactions and callbacks before it asserts. The answers
 * arrive through the dialogs' callback fields and are collected into lists, so a test can check
 * what was handed on and also that nothing was handed on after a cancel.
 */
package com.briveto.app.ui.library

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.folder.MoveToFolderDialog
import com.briveto.app.ui.library.folder.FolderInfo
import com.obvevel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The shelf's two dialogs: the delete confirmation and the move to a collection. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LibraryDialogsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs every task queued on the main looper. In paused mode nothing posted runs until this is
     * called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theDeleteConfirmationHandsOnWhetherDownloadsGoTooAndCloses() {
        val answers = ArrayList<Boolean>()
        val dialog = DeleteLibraryDialog().also { it.onConfirm = { removeCache -> answers += removeCache } }
        // The string given to show as the tag is expected to come back as the dialog's message, as
        // the next assertion checks.
        dialog.show(activity.supportFragmentManager, "Remove these books from your library?")
        idle()
        assertEquals("Remove these books from your library?", dialog.binding!!.messageText.text.toString())
        // Clicking the row turns the checkbox on, so confirm is expected to hand on true for
        // removing the downloads too.
        dialog.binding!!.checkboxRow.performClick()
        dialog.binding!!.confirmButton.performClick()
        idle()
        assertEquals(listOf(true), answers)
        assertFalse(dialog.isAdded)

        // Cancel closes it without an answer.
        val again = DeleteLibraryDialog().also { it.onConfirm = { removeCache -> answers += removeCache } }
        again.show(activity.supportFragmentManager, "")
        idle()
        again.binding!!.cancelButton.performClick()
        idle()
        // The list still holds only the earlier answer, which shows that cancel never called
        // onConfirm.
        assertEquals(listOf(true), answers)
    }

    @Test
    fun aNewCollectionGetsTheFirstUnusedNameAndTheOpenOneIsNotOffered() {
        val chosen = ArrayList<FolderInfo>()
        val dialog = MoveToFolderDialog().apply {
            // Crime is passed as current_name, so it is expected to be left out of the offered
            // folders.
            arguments = bundleOf("folder_list" to arrayListOf(FolderInfo("New collection", 2), FolderInfo("Crime", 1)), "current_name" to "Crime")
            onSelectCallback = { chosen += it }
        }
        dialog.show(activity.supportFragmentManager, "MoveFolderDialog")
        idle()
        assertEquals(listOf(FolderInfo("New collection", 2)), dialog.folderAdapter.data)
        dialog.mBinding.dialogMoveToFolderAdd.performClick()
        idle()
        // New collection is already taken, so the added one gets the suffix 1. Its count is 0
        // because it holds no books yet.
        assertEquals(listOf(FolderInfo("New collection 1", 0)), chosen)
    }
}
