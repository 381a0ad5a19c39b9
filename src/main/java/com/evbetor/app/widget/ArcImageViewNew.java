/*
 * Draws an image, then paints a filled white shape over its lower part whose top edge is a
 * quadratic curve, so the image seems to end in a downward-bulging arc. onSizeChanged records the
 * size and styles the paint, and onDraw rebuilds the path from that size and the offset on every
 * draw. mPaint must be set before the first size change, and mPath before the first draw.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class ArcImageViewNew extends AppCompatImageView {
    public Context mContext;
    public Paint mPaint;
    public Path mPath;
    public float mWidth;
    public float mHeight;
    public float offset;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        // The curve starts and ends at 6.5/8 of the height on each side, and its control point
        // sits below the bottom by offset. Example: height 800 and offset 0 give side points at y
        // 650 and a curve midpoint at 0.25*650 + 0.5*800 + 0.25*650 = 725.
        mPath.moveTo(0, (float) (mHeight / 8 * 6.5));
        mPath.quadTo(mWidth / 2, mHeight + offset, mWidth, (float) (mHeight / 8 * 6.5));
        // These lines run down to the bottom corners, and filling closes the shape back to its
        // start.
        mPath.lineTo(mWidth, mHeight + offset);
        mPath.lineTo(0, mHeight + offset);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Changing the offset does not redraw; it takes effect on the next draw.
     */
    public final void setOffset(float offset) {
        this.offset = offset;
    }

    public final void setMContext(Context context) {
        this.mContext = context;
    }

    public final void setMPaint(Paint paint) {
        this.mPaint = paint;
    }

    public final void setMPath(Path path) {
        this.mPath = path;
    }

    public final Context getMContext() {
        return mContext;
    }

    public final float getMHeight() {
        return mHeight;
    }

    public final Paint getMPaint() {
        return mPaint;
    }

    public final Path getMPath() {
        return mPath;
    }

    public final float getMWidth() {
        return mWidth;
    }

    public final float getOffset() {
        return offset;
    }

    public final void setMHeight(float height) {
        this.mHeight = height;
    }

    public final void setMWidth(float width) {
        this.mWidth = width;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = (float) w;
        this.mHeight = (float) h;
        this.mPaint.setColor(Color.WHITE);
        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    protected ArcImageViewNew() {
        super(null);
    }

    public ArcImageViewNew(Context context) {
        super(context);
    }

    public ArcImageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
