/*
 * Drives ReaderActivity under Robolectric and checks what the back key does when leaving the
 * reader. Each test opens the reader from a navigator deep link with open, waits for a text page,
 * sends a back press with back, then polls with until for the dialog or popup that should follow.
 * The env from appStore is made per test instance and closed after each test. The popup tests call
 * appExitPopup before open, so the popup store and the server's exit operation exist when the
 * reader starts, and they swap RxJava's computation scheduler for a TestScheduler, restoring it in
 * finally.
 */
package reader

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.core2.AppGlobals
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.reader.dialog.ExitRecommendDialog
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.appStore
import com.elritix.data.until
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.actiondialog.ActionPopupDialog
import com.briveto.app.TotoroApplication
import com.obvevel.app.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The back press on the reader: the add-to-library prompt, the exit recommendation. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderExitTest {
    /**
     * Holds the data store and server state that tests read and mutate, such as users, purchases
     * and operations.
     */
    private val env = appStore()

    /**
     * Runs after every test, so one test's server state and store are released before the next.
     */
    @After
    fun stop() = env.close()

    /**
     * Both waits must pass before returning: the first for the reader fragment, the second for a
     * CONTENT page, so tests act on a shown chapter and not its loading page.
     */
    private fun open(chapter: Int = 101001): Pair<ReaderActivity, WelvaNoFragment> {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("lmxsapp://navigator/novel/read/101/$chapter"))
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        until { fragment.binding!!.readerPageView.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }
        return activity to fragment
    }

    /**
     * A full press: the down event followed by the up event, as a device sends them.
     */
    private fun back(activity: ReaderActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun backOnABookNotOnTheShelfAsksToAddItAndAddLeavesWithTheBookShelved() {
        val (activity, fragment) = open()
        back(activity)
        // The prompt is looked up by tag in the fragment's child manager, and ?.view keeps polling
        // until its view exists for findViewsWithText.
        val prompt = until { fragment.childFragmentManager.findFragmentByTag("AddToLibraryDialog")?.view }!!
        assertTrue(!activity.isFinishing)
        // single() fails the test if no view, or more than one, shows the text "Add".
        val add = ArrayList<View>().also { prompt.findViewsWithText(it, "Add", View.FIND_VIEWS_WITH_TEXT) }.single()
        add.performClick()
        assertTrue(activity.isFinishing)
        // inLibrary is polled because it may become true only after the click has returned.
        assertEquals(true, until { fragment.viewModel.inLibrary.takeIf { it } })
    }

    @Test
    fun backOnAShelvedBookShowsTheExitRecommendationAndReadNowOpensTheBook() {
        val (activity, fragment) = open()
        fragment.viewModel.addToShelf()
        // Waits for both the shelved flag and the loaded recommendation list before the back key
        // is sent.
        until { fragment.viewModel.inLibrary.takeIf { it && fragment.viewModel.exitRecommendBooks != null } }
        back(activity)
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("ExitReaderRecommendDialog") as? ExitRecommendDialog }!!
        assertTrue(!activity.isFinishing)
        // currentBook is filled after the dialog shows, so it is polled before the id is read.
        until { dialog.currentBook }
        assertEquals(104, dialog.currentBook!!.bookId)
        dialog.binding!!.readNow.performClick()
        // The intent that the read-now click started; its book_id extra is a string, hence "104"
        // rather than 104.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component!!.className)
        assertEquals("104", started.getStringExtra("book_id"))
    }

    /**
     * After a minute in the reader (its 60 s tick) the back key on a free chapter asks for the app's exit popup (page
     * "APP", action "exit"), which takes the key. The tick runs on a test clock.
     */
    @Test
    fun afterAMinuteBackOnAFreeChapterShowsTheAppsExitPopup() {
        val application = appExitPopup()
        val clock = TestScheduler()
        // Every use of the computation scheduler now gets the test clock, so its timers fire only
        // when advanceTimeBy moves it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val (activity, fragment) = open()
            // Waits until the "APP" popups have reached the application's userActionData before
            // the first press.
            until { application.userActionData?.pops?.get("APP") }!!
            back(activity)
            // Before the minute the back key goes on to the add-to-library prompt.
            assertTrue(until { fragment.childFragmentManager.findFragmentByTag("AddToLibraryDialog") } != null)
            // Before the tick no ActionPopupDialog has been shown.
            assertEquals(0, ShadowDialog.getShownDialogs().filterIsInstance<ActionPopupDialog>().size)
            // Moving the clock by 60 s fires the reader's minute tick.
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            back(activity)
            // Takes the first ActionPopupDialog that is still showing.
            val popup = until { ShadowDialog.getShownDialogs().filterIsInstance<ActionPopupDialog>().firstOrNull { it.isShowing } }!!
            assertEquals("Leaving already?", popup.findViewById<TextView>(R.id.user_action_title).text.toString())
            assertTrue(!activity.isFinishing)
        } finally {
            // Clears the handler so later tests get the real scheduler, even after a failure.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    /** The app's exit popup (page "APP", action "exit") on the server, and the popups' store as the start makes it (AppGlobals.init). */
    private fun appExitPopup(): TotoroApplication {
        val application = RuntimeEnvironment.getApplication() as TotoroApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().build())
        AppGlobals.userActionStore = androidx.work.impl.model.c_2(env.store.apiService, app.dispatch.SourceWrapper(app.adapter.DatabaseHolder(application, 23)))
        // The added record's title is the text the popup test later reads from
        // R.id.user_action_title.
        @Suppress("UNCHECKED_CAST")
        (env.server.state.operations as MutableList<Map<*, *>>).add(mapOf("id" to 7, "title" to "Leaving already?", "desc" to "",
            "url" to "lmxsapp://navigator/novel/detail/104", "action_name" to "Read", "start_time" to 0, "end_time" to 2000000000,
            "image" to "", "page" to "APP", "page_action" to "exit", "show_type" to 1, "popup_weight" to 5))
        return application
    }

    /** On a paid (VIP) chapter the reader owns, back after the minute asks for no app exit popup and goes on to the add-to-library prompt. */
    @Test
    fun afterAMinuteBackOnAPaidChapterShowsNoExitPopupButTheAddToLibraryPrompt() {
        val uid = env.signIn()
        // The write is made under the state's lock, like the test's other server-state writes;
        // buying chapter 101003 lets the reader open it as an owned paid chapter.
        synchronized(env.server.state) { env.server.state.users[uid]!!.bought.add(101003) }
        val application = appExitPopup()
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val (activity, fragment) = open(101003)
            until { application.userActionData?.pops?.get("APP") }!!
            clock.advanceTimeBy(60, TimeUnit.SECONDS)
            // After the tick, the test waits until the model reports isPageLoading as true before
            // pressing back.
            until { fragment.viewModel.isPageLoading.takeIf { it } }!!
            back(activity)
            assertTrue(until { fragment.childFragmentManager.findFragmentByTag("AddToLibraryDialog") } != null)
            // Even after the minute has passed, no ActionPopupDialog has been shown for this
            // chapter.
            assertEquals(0, ShadowDialog.getShownDialogs().filterIsInstance<ActionPopupDialog>().size)
            assertTrue(!activity.isFinishing)
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}
