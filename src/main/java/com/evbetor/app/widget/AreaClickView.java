/*
 * An image view that reports touches inside two rectangles, given as fractions of its width and
 * height, to a listener as close or login actions.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 区域点击View
 */
public class AreaClickView extends AppCompatImageView {
    /**
     * Bounds are in 0..1 units; a touch at x 540 on a 1080-wide view is tested as 0.5.
     */
    public RectF closeArea;
    public RectF loginArea;
    public AreaClickListener listener;

    public AreaClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the down event is matched. Both rectangles and the listener must be set first, and
        // the close area wins where the two overlap.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            if (closeArea.contains(x / getWidth(), y / getHeight())) {
                listener.close();
                return true;
            } else if (loginArea.contains(x / getWidth(), y / getHeight())) {
                listener.login();
                return true;
            }
        }

        //点击到其他区域，不“吃掉”事件，让事件继续向下传递执行后续的点击
        return super.onTouchEvent(event);
    }

    public interface AreaClickListener {
        void close();

        void login();
    }
}
