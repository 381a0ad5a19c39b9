package kotlinx.serialization.json.internal

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import appearance.Theme

/**
 * The reader's "theme.5" theme (green), as theme.ThemeResolver hands it out. The shrinker merged
 * this name with other small holders; only the theme is written here.
 */
class p_2 : Theme {

    private var cachedBackground: ColorDrawable? = null

    override val themeId: String = "theme.5"

    override val isDark: Boolean = false

    override val scrimColor: Int
        get() = Color.parseColor("#80000000")

    override val backgroundColor: Int
        get() = Color.parseColor("#B3D4B4")

    override val textColor: Int
        get() = Color.parseColor("#22162E")

    override val secondaryColor: Int
        get() = Color.parseColor("#8022162E")

    override fun getBackground(context: Context, isTransparent: Boolean): Drawable {
        if (isTransparent) {
            return ColorDrawable(Color.parseColor("#B3D4B4"))
        }
        return cachedBackground ?: ColorDrawable(Color.parseColor("#B3D4B4")).also {
            cachedBackground = it
        }
    }
}
