package reader

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import app.core2.AppGlobals
import app.deeplink.DeepLinkRouter
import app.framework.common.ui.reader_group.ReaderView
import app.framework.common.ui.reader_group.WelvaNoFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import pagination.LayoutPage

/** The reader as the route /novel/read/{id}/{chapter} opens it, over the stand-in server's book 101. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderScreenTest {
    private val env = ServerStore().also { AppGlobals.store = it.store }

    @After
    fun stop() = env.close()

    /** ReaderActivity as the app's router starts it for [link]; its page view once a text page shows. */
    private fun openReader(link: String): ReaderView {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(DeepLinkRouter().openUrlFromSource(screen, link))
        val sent = shadowOf(screen).nextStartedActivity
        val target = app.packageManager.resolveActivity(sent, 0)!!.activityInfo.name
        assertEquals(ReaderActivity::class.java.name, target)
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, Intent(sent).setClassName(app, target)).setup().get()
        val fragment = until { activity.supportFragmentManager.fragments.filterIsInstance<WelvaNoFragment>().firstOrNull() }!!
        val view = fragment.binding!!.readerPageView
        until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.style == PageStyle.CONTENT } }
        return view
    }

    /** The frames a device draws while a turn runs: the clock moves on and the window is drawn. */
    private fun drawFrames(view: ReaderView, ms: Long) {
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        repeat((ms / 16).toInt()) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            root.draw(Canvas(bitmap))
        }
    }

    private fun ReaderView.pageText(): String =
        (getCurrentPageView()!!.getCurrentPageItem().page as LayoutPage).lines.flatMap { it.words }.joinToString("") { it.text }

    @Test
    fun theReaderOpensAtTheChapterAndItsFirstPageShowsTheChaptersText() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val page = view.getCurrentPageView()!!.getCurrentPageItem()
        assertEquals(101001, page.chapterId)
        assertEquals(0, page.index)
        assertEquals("The Map That Moved", page.hearTitle)
        // The stand-in's books are in section 1, whose text the view model sets without spaces.
        assertTrue(view.pageText(), view.pageText().startsWith("Lenaunrolledthemapatdawn."))
    }

    @Test
    fun aTapOnTheRightOfAChaptersLastPageOpensTheNextChapter() {
        val view = openReader("lmxsapp://navigator/novel/read/101/101001")
        val page = view.getCurrentPageView()!!.getCurrentPageItem()
        assertEquals(page.pageCount - 1, page.index)
        // The next chapter is loaded beside the current one before the turn.
        until { view.getMNextChapterItem()?.takeIf { it.getChapterId() == 101002 && it.getCurrentPage()?.style == PageStyle.CONTENT } }
        val x = view.width * 0.9f
        val y = view.height * 0.5f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        drawFrames(view, 600)
        val next = until { view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101002 } }!!
        assertEquals(0, next.index)
        assertTrue(view.pageText(), view.pageText().startsWith("Theoldtreeswhispered"))
    }
}
