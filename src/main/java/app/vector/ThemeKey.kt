/*
 * Pairs a theme with a config id as a key; toString prints it as Key.
 */
package app.vector

import android.content.res.Resources

data class ThemeKey(val theme: Resources.Theme, val configId: Int) {

    override fun toString(): String = "Key(theme=$theme, id=$configId)"
}
