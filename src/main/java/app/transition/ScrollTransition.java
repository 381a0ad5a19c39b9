/*
 * Scrolls only the first view horizontally, to frameNum minus dx; the second view is ignored, and
 * getDuration reports 30.
 */
package app.transition;

import android.view.View;

public final class ScrollTransition extends ViewTransition {
    @Override
    public final void apply(View view, View child, float dx, float dy, int frameNum, int totalFrames) {
        if (view != null) {
            view.scrollTo(-((int) dx) + frameNum, 0);
        }
    }

    @Override
    public final int getDuration() {
        return 30;
    }
}
