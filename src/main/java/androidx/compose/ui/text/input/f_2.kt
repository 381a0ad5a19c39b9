package androidx.compose.ui.text.input

/**
 * The app's label style of a bottom navigation item (kind 4): checked colour [b], unchecked
 * colour [c], checked and unchecked text sizes in sp [d] and [e], and the label text [f].
 */
class f_2(val kind: Int) {
    var b: Int = 0
    var c: Int = 0
    var d: Int = 0
    var e: Int = 0
    var f: CharSequence? = null
}
