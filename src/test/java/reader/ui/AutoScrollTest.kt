package reader.ui

import android.view.View
import app.reader.AutoScrollController
import com.briveto.app.ui.reader.AutoReadingLineView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Auto-scroll: the reading line runs down the page over the run's time; pause holds it, stop hides it. */
@RunWith(RobolectricTestRunner::class)
class AutoScrollTest {
    @Test
    fun theLineRunsDownThePageAndPausesAndStops() {
        val line = AutoReadingLineView(RuntimeEnvironment.getApplication(), null)
        line.visibility = View.GONE
        val controller = AutoScrollController(line)
        controller.translationRange = 800f
        // A run picked up a quarter of the way down (as a speed change restarts it).
        val animator = controller.createAnimator(1000L, 0.25f)
        controller.animator = animator
        animator.start()
        assertEquals(View.VISIBLE, line.visibility)
        assertTrue(controller.isRunning)
        animator.currentPlayTime = 0
        assertEquals(200f, line.translationY, 0.5f)
        animator.currentPlayTime = 500
        assertEquals(500f, line.translationY, 0.5f)

        controller.pause()
        assertFalse(controller.isRunning)
        assertTrue(animator.isPaused)
        controller.resume()
        assertTrue(controller.isRunning)

        controller.stop()
        assertEquals(View.GONE, line.visibility)
        assertFalse(controller.isRunning)
        assertEquals(null, controller.animator)
    }
}
