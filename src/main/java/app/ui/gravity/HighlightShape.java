/*
 * Declares nine fixed HighlightShape instances, CIRCLE to NONE. The class declares no fields, so
 * the constants differ only by instance. Each is a LocationGravity, so it fits lists typed by that
 * class, as in HighlightTarget.
 */
package app.ui.gravity;

public final class HighlightShape extends LocationGravity {

    public static final HighlightShape CIRCLE = new HighlightShape();
    public static final HighlightShape RECTANGLE = new HighlightShape();
    public static final HighlightShape ROUND_RECTANGLE = new HighlightShape();
    public static final HighlightShape OVAL = new HighlightShape();
    public static final HighlightShape ROUNDED_SQUARE = new HighlightShape();
    public static final HighlightShape SQUARE = new HighlightShape();
    public static final HighlightShape ARROW = new HighlightShape();
    public static final HighlightShape HEART = new HighlightShape();
    public static final HighlightShape NONE = new HighlightShape();
}
