package text.markup

/** Told the argument of the tag behind a tapped rich-text link (e.g. the link's address). */
interface TokenClickListener {
    fun onTokenClick(value: String)
}
