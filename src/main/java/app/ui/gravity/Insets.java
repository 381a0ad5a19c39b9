/*
 * Holds left, top and right offsets, set directly or through a bitmask that zeroes chosen ones.
 */
package app.ui.gravity;

public final class Insets {

    public int left, top, right;

    public Insets(int left, int top, int right) {
        this.left=left;
        this.top=top;
        this.right=right;
    }

    // Each set bit of the mask replaces the matching argument with 0.
    public Insets(int left, int top, int right, int mask) {
        // E.g. mask 5 with 8, 9, 10 gives left 0, top 9, right 0; bits above 4 are ignored.
        int resolvedLeft = (mask & 1) != 0 ? 0 : left;
        int resolvedTop = (mask & 2) != 0 ? 0 : top;
        int resolvedRight = (mask & 4) != 0 ? 0 : right;
        this.left=resolvedLeft;
        this.top=resolvedTop;
        this.right=resolvedRight;
    }

    /**
     * All three offsets stay 0.
     */
    public Insets() {}
}
