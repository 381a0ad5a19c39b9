/*
 * Supplies one full-width title row that shows only a name, using the same three-column grid setup
 * as ItemTitle2Adapter but with view type 9 and no click wiring. The constructor keeps just the
 * title. onCreateViewHolder inflates the item3 title layout and onBindViewHolder writes the title
 * into it.
 */
package com.obvevel.app.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.ui.widget.adapter.listener.WelfareListener;
import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.BookDetailItem3TitleHolder;

import java.io.PrintStream;

import lib.base.utils.ui.view.metrics.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class ItemTitle3Adapter extends TypeAdapter {

    public final String title;

    public ItemTitle3Adapter(String title, WelfareListener listener) {
        this.title = title;
    }

    @Override
    public LayoutHelper e() {
        int gap = (int) CommonUtils.dpToPx((float) 8);
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.t = false;
        layoutHelper.setSpanSizeLookup(new SpanSizeLookup());
        layoutHelper.i = gap;
        layoutHelper.m = -1;
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // For a null holder the Kotlin intrinsic throws a NullPointerException, so this branch
        // always ends in an exception.
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            throw null;
        } else if (viewHolder instanceof BookDetailItem3TitleHolder) {
            ((BookDetailItem3TitleHolder) viewHolder).nameText.setText(this.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // A null parent falls through to the intrinsic check below, which throws, so a holder is
        // returned only for a non-null parent.
        if (viewGroup != null) {
            PrintStream printStream = System.out;
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.totoro_book_detail_frag_item3_title, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new BookDetailItem3TitleHolder(view);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        // Exactly one title row per adapter.
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        return 9;
    }

    /**
     * Each position takes all 3 columns, matching the grid built in e.
     */
    public static final class SpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
        @Override
        public int getSpanSize(int i) {
            return 3;
        }
    }
}
