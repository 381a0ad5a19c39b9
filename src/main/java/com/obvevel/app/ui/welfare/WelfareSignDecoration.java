/*
 * Offsets each cell of a grid list so that every column gives up the same width. The outer edges
 * get 28dp, and neighbouring columns are 11dp apart. Only a GridLayoutManager gets these offsets;
 * with any other manager, the offsets stay as the base class set them.
 */
package com.obvevel.app.ui.welfare;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tool.base.feature.app.res.common.CommonUtils;

public class WelfareSignDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            // The column is the adapter position modulo spanCount, so this holds only while each
            // item takes one span.
            int currentColumn = parent.getChildAdapterPosition(view) % spanCount;

            float margin = CommonUtils.dpToPx(11);
            float margin2 = CommonUtils.dpToPx(28);
            // Outer margins plus the gaps between columns, shared evenly by every column.
            float removedSpace = (2 * margin2 + margin * (spanCount - 1));
            // Each column loses this share in total, since left plus right for column c reduces to
            // removedSpace / spanCount.
            float actualSuggestedMargin = removedSpace / spanCount;

            // Worked in dp with 3 spans: removed is 78 and the share is 26. Columns 0, 1 and 2 get
            // left 28, 13 and -2 and right -2, 13 and 28. Adjacent right plus left is always 11,
            // and the int cast truncates pixel values toward zero.
            outRect.left = (int) (currentColumn * (margin - actualSuggestedMargin) + margin2);
            outRect.right = (int) ((currentColumn + 1) * removedSpace / spanCount - currentColumn * margin - margin2);
        }
    }
}
