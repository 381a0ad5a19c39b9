package pagination

/**
 * One page of laid-out lines: its index, its lines, the chapter offset it starts at (-1 for a
 * page past the text), the height left below the lines and the height they take.
 */
class LayoutPage(
    @JvmField val index: Int,
    @JvmField val lines: List<Line>,
    @JvmField val startOffset: Int,
    @JvmField val remainingHeight: Float,
    @JvmField val pageHeight: Float,
) : Page() {
    constructor() : this(0, emptyList(), -1, 0f, 0f)
    val layoutLines: List<Line> get() = lines
    val height: Float get() = pageHeight
    val start: Int get() = startOffset
}
