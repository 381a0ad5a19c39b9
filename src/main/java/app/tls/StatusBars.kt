/*
 * Makes a window's status bar transparent while the content is laid out beneath it.
 */
package app.tls

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.setTransparentStatusBar() {
    // statusBarColor is ignored while FLAG_TRANSLUCENT_STATUS is set or
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    // Or-ing keeps flags already set; the layout flags extend content under the bar and keep the
    // insets stable.
    decorView.systemUiVisibility =
        decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = android.graphics.Color.TRANSPARENT
}
