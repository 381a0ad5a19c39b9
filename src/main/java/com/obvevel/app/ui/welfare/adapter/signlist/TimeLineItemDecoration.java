/*
 * Draws a timeline of dots joined by lines across the sign-in grid, and spaces the grid's columns.
 * getItemOffsets spreads a 16dp outer margin and 11dp gaps evenly across the columns. onDraw walks
 * the visible children in order, placing each dot at a height derived from the child's subviews
 * and joining it to the previous dot, whose x it keeps in previousX. Dots and segments are drawn
 * first in the inactive colour and then overdrawn with the active or highlight paint according to
 * signedCount, which the owning adapter sets before it binds.
 */
package com.obvevel.app.ui.welfare.adapter.signlist;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import base.lib.core.app.util.common.CommonUtils;

public class TimeLineItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Centre x of the previous dot, carried from one child to the next within a single onDraw
     * pass.
     */
    public int previousX;
    public int circleRadius = 6; // 圆圈半径
    public int strokeWidth = 6; // 线宽
    public String inactiveColor = "#FFE3E3E3";
    public int signedCount = 0; // 已签到天数，默认0
    public String activeColor = "#F9AF0A";
    public String highlightColor = "#FFD414";
    // 画笔
    public Paint inactivePaint;
    public Paint highlightPaint;
    public Paint activePaint;

    /**
     * The paints take the field values at construction time, so later changes to strokeWidth or
     * the colour strings do not restyle them.
     */
    public TimeLineItemDecoration() {
        inactivePaint = new Paint();
        inactivePaint.setStrokeWidth(strokeWidth);
        inactivePaint.setColor(Color.parseColor(inactiveColor));
        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(strokeWidth);
        highlightPaint.setColor(Color.parseColor(highlightColor));
        activePaint = new Paint();
        activePaint.setStrokeWidth(strokeWidth);
        activePaint.setColor(Color.parseColor(activeColor));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanSize = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int index = parent.getChildAdapterPosition(view);// item position
            // Column is the adapter position modulo the span count; with 7 spans, position 9 falls
            // in column 2.
            int column = index % spanCount;
            float margin = CommonUtils.dpToPx(16f);
            float ceilHorizontalSpace = CommonUtils.dpToPx(11f);
            float allHorizontalSpace = margin * 2 + (spanCount - 1) * ceilHorizontalSpace;
            float evenHorizontalSpace = allHorizontalSpace / spanCount;
            outRect.top = 0;
            outRect.left = (int) ((ceilHorizontalSpace - evenHorizontalSpace) * column + margin);
            // Each column gives up the same total width. With 7 spans, in dp: all = 32 + 6 × 11 =
            // 98 and even = 14. Column 0 gets left 16 and right -2; column 1 gets left 13; column
            // 6 gets left -2 and right 16. Neighbouring columns therefore sit -2 + 13 = 11 apart.
            // The int casts truncate the pixel values.
            outRect.right = (int) ((column + spanSize) * allHorizontalSpace / spanCount - column * ceilHorizontalSpace - margin);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Only attached children are visited, so "first" and "last" below mean the first and last
        // visible cells.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            View tvTop = child.findViewById(R.id.item_welfare_sign_premium);
            View topLineView = child.findViewById(R.id.top_view2);
            View dashLine = child.findViewById(R.id.top_view3);
            int childHeight = child.getHeight();
            int topTextHeight = tvTop.getHeight();
            int dashLineHeight = dashLine.getHeight();
            int topLinetHeight = topLineView.getHeight();
            int childLeft = child.getLeft();
            int childRight = child.getRight();
            // 计算圆点的Y坐标
            int highScore = childHeight - topTextHeight - dashLineHeight - topLinetHeight / 3;
            // The first child gets only a dot, with no incoming line; it turns active when at
            // least one day is signed.
            if (i == 0) { // 第一个item
                canvas.drawCircle((childLeft + childRight) / 2, highScore, circleRadius, inactivePaint);
                if (this.signedCount > i) {
                    canvas.drawCircle((childLeft + childRight) / 2, highScore, circleRadius, activePaint);
                }
                previousX = (childLeft + childRight) / 2;
            } else if (i == count - 1) { // 最后一个item
                canvas.drawCircle((childLeft + childRight) / 2, highScore, circleRadius, inactivePaint);
                canvas.drawLine(previousX, highScore, (childLeft + childRight) / 2, highScore, inactivePaint);
                if (this.signedCount == count) { //完成
                    canvas.drawLine(previousX, highScore, (childLeft + childRight) / 2, highScore, highlightPaint);

                }
                if (this.signedCount == 7) {
                    canvas.drawCircle((childLeft + childRight) / 2, highScore, circleRadius, activePaint);

                }
            } else {
                // A middle child at index i is highlighted when signedCount exceeds i. With
                // signedCount 3, children 1 and 2 get a highlighted segment and an active dot, and
                // child 3 onward stays inactive. The active dot is drawn after the segment so it
                // covers the line's end.
                canvas.drawLine(previousX, highScore, (childLeft + childRight) / 2, highScore, inactivePaint);
                canvas.drawCircle((childLeft + childRight) / 2, highScore, circleRadius, inactivePaint);
                if (this.signedCount > i) {
                    canvas.drawLine(previousX, highScore, (childLeft + childRight) / 2, highScore, highlightPaint);
                }
                if (this.signedCount > i) {
                    canvas.drawCircle((childLeft + childRight) / 2, highScore, circleRadius, activePaint);
                }
                previousX = (childLeft + childRight) / 2;
            }
        }
    }
}
