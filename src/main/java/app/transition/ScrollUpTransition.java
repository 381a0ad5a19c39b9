/*
 * Scrolls both views vertically by -dy, the first offset by totalFrames: dy 10 and totalFrames 50
 * give 40 and -10; duration is 0.
 */
package app.transition;

import android.view.View;

public final class ScrollUpTransition extends ViewTransition {
    @Override
    public final void apply(View view, View child, float dx, float dy, int frameNum, int totalFrames) {
        if (view != null) {
            view.scrollTo(0, -((int) dy) + totalFrames);
        }
        if (child != null) {
            child.scrollTo(0, -((int) dy));
        }
    }

    @Override
    public final int getDuration() {
        return 0;
    }
}
