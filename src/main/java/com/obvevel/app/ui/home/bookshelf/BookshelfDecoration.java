/*
 * Sets bookshelf cell spacing. In a grid, the first row gets a top margin, and each column's left
 * and right insets are chosen so that the outer padding and the gaps between columns come out
 * even. In any other layout, only the first item gets a top margin.
 */
package com.obvevel.app.ui.home.bookshelf;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.support.widget.ui.util.common.CommonUtils;

public class BookshelfDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            int gridNum = ((GridLayoutManager) manager).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            // Column is position modulo the span count; for example, position 5 in 3 columns is
            // column 2.
            int column = position % gridNum;

            if (position < gridNum) {
                outRect.top = (int) CommonUtils.dpToPx(15.0F);
            } else {
                outRect.top = 0;
            }

            float fpace = CommonUtils.dpToPx(28.0F);
            // Each cell gets (2·19 + (n−1)·28)/n dp of horizontal inset; for 3 columns that is
            // 94/3 ≈ 31.3, giving left 19, 15.7, 12.3 and right 12.3, 15.7, 19 for columns 0–2, so
            // both edges keep 19 and neighbours meet with 12.3 + 15.7 = 28 between them. Results
            // are truncated to whole pixels.
            float fZPadding = CommonUtils.dpToPx(19.0F);
            // Share the gaps between columns and the outer padding equally among all cells of a row.
            outRect.left = (int) ((float) column * ((fpace - ((float) 2 * fZPadding + (float) (gridNum - 1) * fpace) / (float) gridNum)) + fZPadding);
            outRect.right = (int) ((Integer) (column + 1) * ((float) 2 * fZPadding + (float) (gridNum - 1) * fpace) / (float) gridNum - (float) column * fpace - fZPadding);
        } else {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = (int) CommonUtils.dpToPx(10.0F);
            } else {
                outRect.top = 0;
            }
        }
    }
}
