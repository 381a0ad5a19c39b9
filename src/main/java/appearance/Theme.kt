package appearance

import android.content.Context
import android.graphics.drawable.Drawable

/** A reader colour theme, as theme.ThemeResolver hands it out by id. */
interface Theme {
    val themeId: String
    val isDark: Boolean
    val scrimColor: Int
    val backgroundColor: Int
    /** The body text colour, and the colour of the header, footer and other secondary text. */
    val textColor: Int
    val secondaryColor: Int

    /** The page background; a transparent request may get a drawable of its own. */
    fun getBackground(context: Context, isTransparent: Boolean): Drawable
}
