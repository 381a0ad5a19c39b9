/*
 * Spaces a grid's columns without drawing anything. It keeps a 16dp margin at both outer edges and
 * an 11dp gap between neighbouring columns, spreading the total so every column gives up the same
 * width. Only a GridLayoutManager gets offsets; any other layout manager leaves the Rect as the
 * superclass set it.
 */
package com.obvevel.app.ui.welfare.adapter.signlist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.lib.core.app.util.common.CommonUtils;

public class WelfareSignDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int spanSize = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int index = parent.getChildAdapterPosition(view);// item position
            int column = index % spanCount;
            float margin = CommonUtils.dpToPx(16f);
            float ceilHorizontalSpace = CommonUtils.dpToPx(11f);
            float allHorizontalSpace = margin * 2 + (spanCount - 1) * ceilHorizontalSpace;
            float evenHorizontalSpace = allHorizontalSpace / spanCount;
            outRect.top = 0;
            outRect.left = (int) ((ceilHorizontalSpace - evenHorizontalSpace) * column + margin);
            // With 7 columns, in dp: each column gives up 98 / 7 = 14. Column 0 gets left 16 and
            // right -2, and column 1 gets left 13, so the space between them is -2 + 13 = 11.
            outRect.right = (int) ((column + spanSize) * allHorizontalSpace / spanCount - column * ceilHorizontalSpace - margin);
        }
    }
}
