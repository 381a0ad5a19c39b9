package com.briveto.app

import app.actiondialog.ActionPopupDialog
import app.core2.AppGlobals
import com.briveto.app.ui.main.MainActivity
import com.briveto.app.widgets.bottomnavigation.LottieBottomNav
import com.elritix.data.mainScreen
import com.elritix.data.serveTheApp
import com.elritix.data.settle
import com.elritix.data.until
import com.obvevel.app.R
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.StubServer
import stub.server.StubState
import com.squareup.moshi.Moshi
import java.io.File
import android.view.Gravity
import android.view.MotionEvent
import app.actiondialog.ActionTypeDialog
import app.actiondialog.ActionDialogType4
import useraction.model.UserActionPopActionDetail
import androidx.recyclerview.widget.RecyclerView
import app.actiondialog.UserActionType6Dialog
import com.briveto.app.ui.bookdetail.BookDetailActivity
import com.briveto.app.ui.bookdetail.BookDetailFragment
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.openThroughRouter

/**
 * The operation popups as the library tab reaches them: the server's popup for the library page (seed operation 2,
 * shown once, dialog type 5) shows on entering the tab, its button opens its link through DeepLinkRouter, and the
 * next start, which finds it recorded as shown, doesn't show it again. An image popup (types 1-3) shows where its type
 * places it, and only a tap in its confirm area opens its link; a book popup (type 4) lists its books, and a tap on
 * one opens its link. A book-row popup (type 6) on a book's page shelves a book from its add button and opens another in
 * the reader. An exit popup takes the back key in place of the exit dialog, and its close lets the app go.
 */
@RunWith(RobolectricTestRunner::class)
class ActionPopupTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass
        @JvmStatic
        fun start() {
            // The seed, with an image popup (type 2) on entering the store front: its top-right corner closes it, its
            // lower half opens its link.
            val seed = StubState.map(StubState.plain(Moshi.Builder().build().adapter(Any::class.java).fromJson(File("stubs/server/seed.json").readText())))
            val imagePopup = mapOf("id" to 3, "title" to "Letters", "desc" to "", "url" to "lmxsapp://navigator/novel/detail/102",
                "start_time" to 0, "end_time" to 2000000000, "image" to "", "page" to "home", "page_action" to "enter", "show_type" to 1,
                "popup_weight" to 2, "cancel_rect" to listOf(0.8, 0.0, 1.0, 0.2), "confirm_rect" to listOf(0.0, 0.5, 1.0, 1.0))
            // and a book popup (type 4) on entering the rewards tab, listing two books.
            val bookPopup = mapOf("id" to 4, "title" to "Two for the weekend", "desc" to "", "url" to "lmxsapp://navigator/novel/detail/101",
                "start_time" to 0, "end_time" to 2000000000, "image" to "", "page" to "rewards", "page_action" to "enter", "show_type" to 1,
                "popup_weight" to 4, "book_ids" to listOf(101, 102))
            // and an image popup (type 1) on leaving the library.
            val exitPopup = mapOf("id" to 5, "title" to "Stay", "desc" to "", "url" to "lmxsapp://navigator/novel/detail/103",
                "start_time" to 0, "end_time" to 2000000000, "image" to "", "page" to "library", "page_action" to "exit", "show_type" to 1,
                "popup_weight" to 1, "cancel_rect" to listOf(0.8, 0.0, 1.0, 0.2), "confirm_rect" to listOf(0.0, 0.5, 1.0, 1.0))
            // and a book-row popup (type 6) on entering a book's page.
            val rowPopup = mapOf("id" to 6, "title" to "Readers also liked", "desc" to "", "url" to "lmxsapp://navigator/novel/detail/104",
                "start_time" to 0, "end_time" to 2000000000, "image" to "", "page" to "book_detail", "page_action" to "enter", "show_type" to 1,
                "popup_weight" to 6, "book_ids" to listOf(102, 103))
            server = serveTheApp(StubServer(StubState(seed + ("operations" to StubState.list(seed["operations"]) + imagePopup + bookPopup + exitPopup + rowPopup))))
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
        }
    }

    /** WorkManager is one a JVM: an earlier test's instance would hand the worker that test's application, not this one's. */
    @Before
    fun freshWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), Configuration.Builder().build())

    private val screens = ArrayList<ActivityController<MainActivity>>()

    /** The test's main screens are destroyed after it: one left open (its rewards tab's list) still builds in the next test. */
    @After
    fun close() = screens.forEach { it.pause().stop().destroy() }

    private fun openLibrary(): MainActivity {
        val activity = mainScreen().also { screens += it }.get()
        until { AppGlobals.store.userInfo }
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(0).performClick()
        return activity
    }

    private fun popups() = ShadowDialog.getShownDialogs().filterIsInstance<ActionPopupDialog>()

    @Test
    fun theLibrarysPopupShowsOnceAndItsButtonOpensItsLink() {
        val activity = openLibrary()
        val popup = until { popups().firstOrNull()?.takeIf { it.isShowing } }!!
        assertEquals("Dragon Tax is complete", popup.binding.userActionTitle.text.toString())
        assertEquals("Read now", popup.findViewById<TextView>(R.id.dialog_action_check).text.toString())
        popup.binding.dialogActionCheck.performClick()
        // The button's link goes through DeepLinkRouter to the app's navigator, which resolves it to the book's page.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION" to "/novel/detail/104", opened.action to opened.data!!.path)
        assertEquals("com.briveto.app.ui.bookdetail.BookDetailActivity", activity.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        assertEquals(false, popup.isShowing)
        activity.finish()

        // The next start enters the library again: the popup was recorded as shown, so it stays hidden.
        openLibrary()
        settle()
        assertEquals(1, popups().size)
    }

    @Test
    fun theStoreFrontsImagePopupShowsAtTheBottomAndItsConfirmAreaOpensItsLink() {
        val activity = mainScreen().also { screens += it }.get()
        val popup = until { ShadowDialog.getShownDialogs().filterIsInstance<ActionTypeDialog>().firstOrNull()?.takeIf { it.isShowing } }!!
        assertEquals(Gravity.BOTTOM, popup.window!!.attributes.gravity)
        val image = popup.mBinding.areaClickView
        fun tap(x: Float, y: Float) = image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, image.width * x, image.height * y, 0))
        // A tap above the confirm area, outside the close corner, does nothing.
        tap(0.5f, 0.3f)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(true, popup.isShowing)
        tap(0.5f, 0.8f)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION" to "/novel/detail/102", opened.action to opened.data!!.path)
        assertEquals(false, popup.isShowing)
    }

    @Test
    fun theRewardsBookPopupListsItsBooksAndABookOpensItsLink() {
        val activity = mainScreen().also { screens += it }.get()
        until { AppGlobals.store.userInfo }
        activity.findViewById<LottieBottomNav>(R.id.navigation).getChildAt(2).performClick()
        val popup = until { ShadowDialog.getShownDialogs().filterIsInstance<ActionDialogType4>().firstOrNull()?.takeIf { it.isShowing } }!!
        assertEquals("Two for the weekend", popup.findViewById<TextView>(R.id.user_action_title).text.toString())
        val list = popup.findViewById<RecyclerView>(R.id.dialog_type4_list)
        val first = until { list.findViewHolderForAdapterPosition(0) }!!.itemView
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("The Glass Forest", first.findViewById<TextView>(R.id.dialog_item_book_name).text.toString())
        first.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION" to "/novel/detail/101", opened.action to opened.data!!.path)
        assertEquals(false, popup.isShowing)
    }

    @Test
    fun theLibrarysExitPopupTakesTheBackKeyAndItsCloseLetsTheAppGo() {
        val activity = openLibrary()
        until { popups().firstOrNull()?.takeIf { it.isShowing } }!!.dismiss()
        activity.onBackPressedDispatcher.onBackPressed()
        // The store front's image popup may show too: the exit popup is the library's operation 5.
        val popup = until { ShadowDialog.getShownDialogs().filterIsInstance<ActionTypeDialog>()
            .firstOrNull { (it.mBinding.areaClickView.adSession!!.b as UserActionPopActionDetail).id == 5 }?.takeIf { it.isShowing } }!!
        assertEquals(Gravity.CENTER, popup.window!!.attributes.gravity)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("ExitDialog"))
        assertEquals(false, activity.isFinishing)
        val image = popup.mBinding.areaClickView
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, image.width * 0.9f, image.height * 0.1f, 0))
        assertEquals(false, popup.isShowing)
        assertEquals(true, activity.isFinishing)
    }

    /** Book 101's page, and the book-row popup that entering it shows. */
    private fun openDetailsPopup(): Pair<android.app.Activity, UserActionType6Dialog> {
        val activity = openThroughRouter<BookDetailActivity, BookDetailFragment>("lmxsapp://deeplink/novel/detail/101").requireActivity()
        return activity to until {
            activity.supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")?.childFragmentManager
                ?.findFragmentByTag("DialogType6")?.let { it as UserActionType6Dialog }?.takeIf { it.dialog?.isShowing == true }
        }!!
    }

    @Test
    fun theDetailsBookRowPopupShelvesABookAndOpensAnotherInTheReader() {
        val (activity, popup) = openDetailsPopup()
        val list = popup.mBinding.rvRecommendBookList
        val second = until { list.findViewHolderForAdapterPosition(1) }!!.itemView
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        assertEquals("Letters to Harbour Street", row(0).findViewById<TextView>(R.id.book_name).text.toString())
        assertEquals("The Clockmaker's Alibi", second.findViewById<TextView>(R.id.book_name).text.toString())
        assertEquals("Add to library", row(0).findViewById<TextView>(R.id.btn_add_library).text.toString())

        // The first book's add button shelves it: the shelf's stream marks it added.
        row(0).findViewById<TextView>(R.id.btn_add_library).performClick()
        until { row(0).findViewById<TextView>(R.id.btn_add_library).takeIf { !it.isEnabled } }
        assertEquals("In library", row(0).findViewById<TextView>(R.id.btn_add_library).text.toString())
        assertEquals(true, popup.dialog!!.isShowing)

        // A tap on the second book opens it in the reader and closes the popup.
        row(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, opened.component!!.className)
        assertEquals("103" to "popup", opened.getStringExtra("book_id") to opened.getStringExtra("source_page"))
        assertEquals(false, popup.dialog?.isShowing == true)
    }

    @Test
    fun theDetailsBookRowPopupsButtonOpensItsLink() {
        val (activity, popup) = openDetailsPopup()
        popup.mBinding.actionButton.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION" to "/novel/detail/104", opened.action to opened.data!!.path)
        assertEquals(false, popup.dialog?.isShowing == true)
    }
}
