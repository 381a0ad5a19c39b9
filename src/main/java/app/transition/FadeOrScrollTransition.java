/*
 * Applies one frame of a cross-fade or a horizontal scroll to a pair of views, depending on kind;
 * a null view is skipped. getDuration reports 0 for both kinds.
 */
package app.transition;

import android.view.View;

public final class FadeOrScrollTransition extends ViewTransition {
    // 0 cross-fades the two views, any other value scrolls them horizontally.
    public final int kind;

    public FadeOrScrollTransition(int kind) {
        this.kind = kind;
    }

    @Override
    public final void apply(View view, View child, float dx, float dy, int frameNum, int totalFrames) {
        switch (kind) {
            case 0:
                if (view != null) {
                    // Alpha is dx over frameNum: dx 5 at frameNum 10 makes this view 0.5 opaque
                    // and the other 0.5.
                    view.setAlpha(dx / frameNum);
                }
                if (child != null) {
                    child.setAlpha(1 - dx / frameNum);
                    return;
                }
                return;
            default:
                if (view != null) {
                    // This view stays frameNum pixels ahead of the other: dx 20 and frameNum 100
                    // scroll it to 80 and the other to -20.
                    view.scrollTo(-(int)dx + frameNum, 0);
                }
                if (child != null) {
                    child.scrollTo(-(int)dx, 0);
                    return;
                }
                return;
        }
    }

    @Override
    public final int getDuration() {
        int i = this.kind;
        switch (i) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }
}
