/*
 * Sets a title as a SpannableString on target, which must hold an f_2 before setTitle runs.
 */
package app.textstate

import android.text.SpannableString
import androidx.compose.ui.text.input.f_2

class TitleHolder {
    lateinit var target: Any

    fun setTitle(title: String) {
        val i = target as f_2
        i.f = SpannableString(title)
    }
}
