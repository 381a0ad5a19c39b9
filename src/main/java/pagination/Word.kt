package pagination

/**
 * One unbreakable piece of chapter text: [length] chars of the chapter from [start]. The
 * segmenters and wrappers name the flags differently, so each has its second name.
 */
class Word(
    @JvmField val start: Int,
    @JvmField val end: Int,
    @JvmField val paraStart: Boolean,
    @JvmField val paraEnd: Boolean,
    @JvmField val canBreakAfter: Boolean,
    @JvmField val isSpaceAfter: Boolean,
    @JvmField val isHyphenated: Boolean,
    @JvmField val text: CharSequence,
) {
    @JvmField var width = 0f
    val startIndex: Int get() = start
    val length: Int get() = end
    val isNewline: Boolean get() = paraStart
    val indented: Boolean get() = paraStart
    val isParagraphEnd: Boolean get() = paraEnd
    val isLineEnd: Boolean get() = canBreakAfter
    val endsLine: Boolean get() = canBreakAfter
    val expandable: Boolean get() = isSpaceAfter
    val hyphenated: Boolean get() = isHyphenated
}
