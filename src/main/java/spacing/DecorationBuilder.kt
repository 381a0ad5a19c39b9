package spacing

/**
 * Spacing of a list's items, in dp: padding before the first item and after the last, padding on
 * the cross axis, and the gap between items. Orientation 0 is horizontal, 1 vertical.
 */
class DecorationBuilder(var orientation: Int) {
    var startPadding = 0
    var endPadding = 0
    var topPadding = 0
    var bottomPadding = 0
    var itemSpacing = 0
    /** Pixels added on the main axis: before each item (the first: firstItemLeftPx) and after each (the last: lastItemRightPx). */
    var leftPx = 0
    var rightPx = 0
    var firstItemLeftPx = 0
    var lastItemRightPx = 0
}
