package navstyle

import android.text.SpannableString
import androidx.compose.ui.text.input.f_2

/** Builds the label style of the next bottom navigation item from the previous one's. */
class NavMenuBuilders(val config: f_2) {
    /** The item's label text. */
    fun setTitle(title: CharSequence) {
        config.f = SpannableString(title)
    }

    companion object {
        /** A copy of [style]: the same colours and text sizes, to be given its own title. */
        fun from(style: f_2): NavMenuBuilders = NavMenuBuilders(f_2(style.kind).apply {
            b = style.b
            c = style.c
            d = style.d
            e = style.e
            f = style.f
        })
    }
}
