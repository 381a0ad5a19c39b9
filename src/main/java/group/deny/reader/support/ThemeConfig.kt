package group.deny.reader.support

import android.content.Context
import android.graphics.drawable.Drawable

/** The reading theme as OptionConfig reads it: its id, name, night flag and page background. */
interface ThemeConfig {
    val id: Int
    val isNight: Boolean
    fun getName(): String
    fun getDrawable(context: Context, isPrimary: Boolean): Drawable
}
