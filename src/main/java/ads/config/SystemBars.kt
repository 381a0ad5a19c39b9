package ads.config

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

private fun View.barsController(): WindowInsetsControllerCompat? {
    var context = context
    while (context is ContextWrapper && context !is Activity) context = context.baseContext
    val window = (context as? Activity)?.window ?: return null
    return WindowCompat.getInsetsController(window, this)
}

/** Hides the status and navigation bars of the view's window; a swipe brings them back for a moment. */
fun View.hideSystemBars() {
    barsController()?.apply {
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun View.showSystemBars() {
    barsController()?.show(WindowInsetsCompat.Type.systemBars())
}
