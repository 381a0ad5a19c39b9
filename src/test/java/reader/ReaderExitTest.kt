package reader

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.core2.AppGlobals
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.reader.dialog.ExitRecommendDialog
import com.briveto.app.ui.reader.ReaderActivity
import com.elritix.data.ServerStore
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

/** The back press on the reader: the add-to-library prompt, the exit recommendation. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderExitTest {
    private val env = ServerStore().also { AppGlobals.store = it.store }

    @After
    fun stop() = env.close()

    private fun open(): Pair<ReaderActivity, WelvaNoFragment> {
        val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("lmxsapp://navigator/novel/read/101/101001"))
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        until { fragment.binding!!.readerPageView.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }
        return activity to fragment
    }

    private fun back(activity: ReaderActivity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun backOnABookNotOnTheShelfAsksToAddItAndAddLeavesWithTheBookShelved() {
        val (activity, fragment) = open()
        back(activity)
        val prompt = until { fragment.childFragmentManager.findFragmentByTag("AddToLibraryDialog")?.view }!!
        assertTrue(!activity.isFinishing)
        val add = ArrayList<View>().also { prompt.findViewsWithText(it, "Add", View.FIND_VIEWS_WITH_TEXT) }.single()
        add.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(true, until { fragment.viewModel.inLibrary.takeIf { it } })
    }

    @Test
    fun backOnAShelvedBookShowsTheExitRecommendationAndReadNowOpensTheBook() {
        val (activity, fragment) = open()
        fragment.viewModel.addToShelf()
        until { fragment.viewModel.inLibrary.takeIf { it && fragment.viewModel.exitRecommendBooks != null } }
        back(activity)
        val dialog = until { fragment.childFragmentManager.findFragmentByTag("ExitReaderRecommendDialog") as? ExitRecommendDialog }!!
        assertTrue(!activity.isFinishing)
        until { dialog.currentBook }
        assertEquals(104, dialog.currentBook!!.bookId)
        dialog.binding!!.readNow.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, started.component!!.className)
        assertEquals("104", started.getStringExtra("book_id"))
    }
}
