/*
 * Gives the last row of a RecyclerView extra bottom space; every other row keeps the zero offsets
 * set by the base class.
 */
package com.evbetor.app.ui.reader.endpage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import v1.b.f.a.r.c.x1_2;

public final class EndPageActivity$ensureView$1 extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.throwParameterIsNullException("outRect");
            throw null;
        } else if (state == null) {
            Intrinsics.throwParameterIsNullException("state");
            throw null;
        } else {
            // The base call resets rect to all zeros, so only the last-row branch below adds any
            // offset.
            super.getItemOffsets(rect, view, recyclerView, state);
            if (recyclerView.getAdapter() != null) {
                // With 5 items, for example, only position 4 gets the bottom offset. A view with
                // no adapter position reports -1, which also matches when the adapter is empty.
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "parent.adapter!!");
                    // Extra bottom space below the last item
                    if (childAdapterPosition == adapter.getItemCount() - 1) {
                        rect.bottom = (int) x1_2.z0(58.0f);
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }
}
