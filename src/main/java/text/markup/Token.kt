package text.markup

/**
 * Built by RichTextParser.parse; a tag token styles only the text token right after it.
 */
data class Token(
    val type: Int,      // 0: text, 1: a tag, 2: c tag
    val prefix: String, // Closing slash of the tag, empty for text and opening tags
    val value: String   // Text, or the argument of the tag
)
