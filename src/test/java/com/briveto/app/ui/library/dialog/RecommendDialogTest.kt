package com.briveto.app.ui.library.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core2.AppGlobals
import com.briveto.app.ui.library.LibraryFragment
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.OnStandInServer
import com.elritix.data.mainScreen
import com.elritix.data.openTab
import com.elritix.data.shelfIds
import com.elritix.data.settle
import com.elritix.data.until
import com.obvevel.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.DialogSixItemModel
import ui.RecommendDialogFragment

/**
 * The library's recommendation dialog as the library tab opens it (v1/recommend.get for the "library" page): the
 * server's books, shelved as the dialog opens and shown as added; a book opens the reader, the close button dismisses
 * it. With no recommended books no dialog opens.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendDialogTest : OnStandInServer() {
    @After
    fun dropThePagesRow() {
        @Suppress("UNCHECKED_CAST")
        (server.state.sections as MutableList<Any?>).removeAll { (it as Map<*, *>)["app_page"] != null }
    }

    private fun openLibrary(): Pair<MainActivity, LibraryFragment> {
        val activity = mainScreen().get()
        until { AppGlobals.store.userInfo }
        return activity to openTab<LibraryFragment>(activity, 0)
    }

    private fun shelf() = shelfIds().sorted()

    private fun items(v: View): List<DialogSixItem> =
        if (v is DialogSixItem) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { items(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun theLibrarysRecommendationShelvesItsBooksAndOpensOne() {
        @Suppress("UNCHECKED_CAST")
        (server.state.sections as MutableList<Any?>).add(mapOf("id" to 9, "title" to "Start your library", "book_ids" to listOf(101, 102), "app_page" to "library"))
        val (activity, library) = openLibrary()
        val dialog = until { library.childFragmentManager.findFragmentByTag("LibraryRecommendDialog") as RecommendDialogFragment? }!!
        // The dialog's books are shelved as it opens, and each then shows as added.
        val controller = dialog.controller as RecommendDialogController
        val models = until { controller.adapter.copyOfModels.filterIsInstance<DialogSixItemModel>().takeIf { it.size == 2 && it.all { m -> m.inLib } } }!!
        assertEquals(listOf("Start your library" to "The Glass Forest", "Start your library" to "Letters to Harbour Street"), models.map { it.title to it.book!!.name })
        assertEquals(listOf(101, 102), until { shelf().takeIf { it.size == 2 } })
        val first = until { items(dialog.mBinding.root).firstOrNull()?.takeIf { it.inLib } }!!
        assertEquals("In library", first.findViewById<TextView>(R.id.add_library).text.toString())
        // A book opens the reader at that book.
        first.getChildAt(0).performClick()
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name to "101", reader.component!!.className to reader.getStringExtra("book_id"))
        // Close dismisses it; the dialog is not offered again.
        dialog.mBinding.closeButton.performClick()
        until { dialog.isAdded.takeIf { !it } }
        assertNull(library.childFragmentManager.findFragmentByTag("LibraryRecommendDialog"))
        assertEquals(false, AppGlobals.store.preferences.getBoolean("show_recommend_dialog", true))
    }

    @Test
    fun noRecommendedBooksOpenNoDialog() {
        val (_, library) = openLibrary()
        // The server's answer arrives (the view model keeps it), and with no books nothing is shown.
        until { library.viewModel.subscription }
        settle()
        assertNull(library.childFragmentManager.findFragmentByTag("LibraryRecommendDialog"))
        assertEquals(emptyList<Int>(), shelf())
    }
}
