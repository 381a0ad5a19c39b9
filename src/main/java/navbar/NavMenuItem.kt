package navbar

import androidx.compose.ui.text.input.f_2
import com.briveto.app.widgets.bottomnavigation.MenuItem

/**
 * One item of the bottom navigation: its Lottie [animation] (an asset path, played when [source]
 * is set), its label [style] and its square icon size in pixels.
 */
class NavMenuItem(
    val animation: String,
    val source: MenuItem.Source?,
    val style: f_2?,
    val iconSize: Int
)
