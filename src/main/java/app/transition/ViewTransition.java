package app.transition;

import android.view.View;

/**
 * Frame-by-frame change to two adjacent views.
 */
public abstract class ViewTransition {

    /**
     * Each subclass returns a constant here, independent of any frame argument.
     */
    public abstract int getDuration();

    /**
     * @param from view to animate from
     * @param to   view to animate to
     * @param dx   horizontal offset
     * @param dy   vertical offset
     */
    public abstract void apply(View from, View to, float dx, float dy, int frameNum, int totalFrames);
}
