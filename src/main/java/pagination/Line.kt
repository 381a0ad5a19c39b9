package pagination

/**
 * One wrapped line: its words, whether it opens the text or ends a paragraph, the chapter offset
 * it starts at ([top]), its paragraph and its width. [x] is the line's y offset on its page, set
 * by the page splitter.
 */
class Line(
    @JvmField val words: List<Word>,
    @JvmField val isFirst: Boolean,
    @JvmField val isParagraphEnd: Boolean,
    @JvmField val top: Int,
    @JvmField val lineIndex: Int,
    @JvmField val width: Float,
) {
    @JvmField var x = 0f
    val lastOfParagraph: Boolean get() = isParagraphEnd
    /** A paragraph end is followed by the paragraph spacing. */
    val hasSpace: Boolean get() = isParagraphEnd
    /** The reader view's names: the words and the chapter offset the line starts at. */
    val segments: List<Word> get() = words
    val start: Int get() = top
    /** A paragraph's last line carries its comment marker (PageView), so a tap on it can open the paragraph's comments. */
    val clickable: Boolean get() = isParagraphEnd
}
