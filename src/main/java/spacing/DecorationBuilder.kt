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
    /** The history list's spacing (elritix.io.component.widget.SpacingItemDecoration): the edges, and the gap before and after an item. */
    var left = 0
    var top = 0
    var right = 0
    var bottom = 0
    var startSpacing = 0
    var endSpacing = 0
}
