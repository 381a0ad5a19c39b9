/*
 * Supplies fixed light colors for theme id "theme.4": white background, dark text, and a secondary
 * color equal to the text color at alpha 0x80.
 */
package theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import appearance.Theme

class DefaultTheme : Theme {

    private var cachedBackground: ColorDrawable? = null

    override val themeId: String = "theme.4"

    override val isDark: Boolean = false

    override val scrimColor: Int
        get() = Color.parseColor("#80000000")

    override val backgroundColor: Int
        get() = Color.parseColor("#FFFFFF")

    override val textColor: Int
        get() = Color.parseColor("#22162E")

    override val secondaryColor: Int
        get() = Color.parseColor("#8022162E")

    /**
     * Non-transparent requests share one lazily created white ColorDrawable; transparent requests
     * get a new one on each call, so changes to it do not reach the cached instance.
     */
    override fun getBackground(context: Context, isTransparent: Boolean): Drawable {
        if (isTransparent) {
            return ColorDrawable(Color.parseColor("#FFFFFF"))
        }
        return cachedBackground ?: ColorDrawable(Color.parseColor("#FFFFFF")).also {
            cachedBackground = it
        }
    }
}
