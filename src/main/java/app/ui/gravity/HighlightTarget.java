/*
 * Mutable record with public fields describing one highlight, with defaults set at construction.
 */
package app.ui.gravity;

import android.graphics.RectF;
import android.view.View;


import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class HighlightTarget {

    public View anchorView;
    public View targetView;
    public int position = -1;
    public RectF bounds = new RectF();
    public group.deny.highlight.shape.HighlightShape shape;
    public float offsetX, offsetY;
    /**
     * Mask 15 sets bits 1, 2 and 4, so left, top and right all start at 0.
     */
    public Insets insets = new Insets(0,0,0,15);
    /**
     * Starts holding HEART then ARROW; the field is final but the list stays mutable.
     */
    public final ArrayList styles = CollectionsKt.arrayListOf(
            new LocationGravity[]{
                    HighlightShape.HEART,
                    HighlightShape.ARROW
            }
    );
}
