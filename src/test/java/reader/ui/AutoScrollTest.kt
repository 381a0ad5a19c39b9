package reader.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.elritix.data.appStore
import com.elritix.data.tapAt
import com.elritix.data.until
import com.welvano.app.model.PageItem.PageStyle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import reader.openReaderAtFirstChapter
import java.util.concurrent.TimeUnit

/** Auto reading from the reader's menu: the reading line runs down the page, the next page turns in at its foot, the stop control ends it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoScrollTest {
    private val env = appStore()

    @After
    fun stop() = env.close()

    @Test
    fun theMenusAutoReadRowRunsTheLineAndTurnsToTheNextChapter() {
        val fragment = openReaderAtFirstChapter()
        val binding = fragment.binding!!
        val view = binding.readerPageView
        tapAt(view, view.width / 2f, view.height / 2f)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(binding.readerSettingAutoRead.isShown)
        binding.readerSettingAutoRead.performClick()

        val controller = fragment.mAutoReadingController
        assertTrue(controller.isRunning)
        assertEquals(View.VISIBLE, binding.autoReadLine.visibility)
        assertEquals(View.VISIBLE, binding.readerAutoReadingController.visibility)
        // The settings' speed, 14 at first, is a 40 s pass. (Robolectric runs an animator's frames to its end in one idle.)
        assertEquals(40000L, controller.animator!!.duration)

        // At the page's foot the next page turns in: book 101's first chapter is one page, so the second chapter opens.
        val root = view.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        assertNotNull("the second chapter's text page", until {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            root.draw(Canvas(bitmap))
            view.getCurrentPageView()?.getCurrentPageItem()?.takeIf { it.chapterId == 101002 && it.style == PageStyle.CONTENT }
        })
        // The line starts again from the top of the new page.
        assertTrue(controller.isRunning)
        assertTrue(binding.autoReadLine.translationY < controller.translationRange / 4)

        binding.readerAutoReadingController.performClick()
        assertFalse(controller.isRunning)
        assertEquals(View.GONE, binding.autoReadLine.visibility)
        assertEquals(View.GONE, binding.readerAutoReadingController.visibility)
    }
}
