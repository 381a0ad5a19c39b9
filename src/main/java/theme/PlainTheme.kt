/*
 * Implements Theme from an id, a dark flag and three hex colour strings, which each colour getter
 * parses again on every read; the scrim is a fixed half-black. A malformed string throws
 * IllegalArgumentException when read.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import appearance.Theme

/**
 * A reader theme of plain colours: the merged-name themes that [ThemeResolver] hands out (theme.1/2/3/5 and
 * night_theme) are this with their own colours.
 */
open class PlainTheme(
    override val themeId: String,
    override val isDark: Boolean,
    private val background: String,
    private val text: String,
    private val secondary: String,
) : Theme {

    private var cachedBackground: ColorDrawable? = null

    override val scrimColor: Int
        get() = Color.parseColor("#80000000")

    override val backgroundColor: Int
        get() = Color.parseColor(background)

    override val textColor: Int
        get() = Color.parseColor(text)

    override val secondaryColor: Int
        get() = Color.parseColor(secondary)

    override fun getBackground(context: Context, isTransparent: Boolean): Drawable {
        if (isTransparent) {
            return ColorDrawable(backgroundColor)
        }
        // Opaque requests share one drawable made on first use, so a change to it (alpha, bounds)
        // shows wherever it is drawn; transparent requests get a new one each time, and the
        // context is unused.
        return cachedBackground ?: ColorDrawable(backgroundColor).also {
            cachedBackground = it
        }
    }
}
