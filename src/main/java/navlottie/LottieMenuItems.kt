package navlottie

import android.content.res.Resources
import androidx.compose.ui.text.input.f_2
import com.briveto.app.widgets.bottomnavigation.MenuItem
import navbar.NavMenuItem

/** Builds a bottom navigation item that plays a Lottie file from the assets. */
class LottieMenuItems(val item: NavMenuItem, val name: String) {
    companion object {
        /** The item of tab [name]: the asset [animation], the label [style], a 24 dp icon. */
        fun build(animation: String, style: f_2, name: String): LottieMenuItems {
            val iconSize = (24 * Resources.getSystem().displayMetrics.density).toInt()
            return LottieMenuItems(NavMenuItem(animation, MenuItem.Source.Assets, style, iconSize), name)
        }
    }
}
