/*
 * Extends NestedScrollView so that one outside listener can follow the scroll offsets.
 * onScrollChanged first runs the parent's handling and then, if a listener is set, passes it this
 * view and the new and old x and y.
 */
package com.obvevel.app.ui.welfare.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CoverScrollView extends NestedScrollView {
    public interface OnScrollViewListener {
        void onScroll(CoverScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public OnScrollViewListener scrollListener = null;

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScroll(this, x, y, oldX, oldY);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the forwarding.
     */
    public void setonScrollViewListener(OnScrollViewListener listener) {
        this.scrollListener = listener;
    }

    protected CoverScrollView() {
        super(null);
    }

    public CoverScrollView(Context context) {
        super(context);
    }

    public CoverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
