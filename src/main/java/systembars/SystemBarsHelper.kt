/*
 * Shows or hides a window's status and navigation bars through the AndroidX insets controller.
 */
package systembars

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Shows or hides the status and navigation bars of a window. */
object SystemBarsHelper {

    fun updateSystemBars(window: Window, show: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (show) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            // While the bars are hidden, an edge swipe shows them briefly over the content and
            // they hide again, rather than staying shown.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    fun hideSystemBars(view: View) {
        // The controller is null while the view isn't attached to a window, and then nothing
        // happens; the swipe behaviour is left as it was.
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.systemBars())
    }
}
