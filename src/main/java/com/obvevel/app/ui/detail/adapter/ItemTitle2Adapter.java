/*
 * Supplies one full-width title row for a vlayout list. e builds the grid helper that places the
 * row, onCreateViewHolder inflates it and wires its "more" area, and onBindViewHolder fills in the
 * texts. The item count is fixed at one and the view type at 8, so the enclosing DelegateAdapter
 * always gets exactly one cell from this adapter. A tap on the "more" area goes to the shared
 * WelfareListener together with the row's position at the moment of the tap.
 */
package com.obvevel.app.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.ui.widget.adapter.listener.WelfareListener;
import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.BookDetailItem2TitleHolder;
import com.obvevel.app.ui.home.bookstore.adapter.Event;
import com.support.base.core.common.util.text.AppUtils;

import java.io.PrintStream;

import lib.base.utils.ui.view.metrics.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class ItemTitle2Adapter extends TypeAdapter {

    /**
     * Every click on the more area calls this without a null check, so it must be non-null by the
     * time a tap can happen.
     */
    public final WelfareListener listener;

    public final String title;

    public ItemTitle2Adapter(String title, WelfareListener listener) {
        this.title = title;
        this.listener = listener;
    }

    @Override
    public LayoutHelper e() {
        // The value 8 goes through CommonUtils.dpToPx and is truncated to an int before it is
        // stored in i below.
        int gap = (int) CommonUtils.dpToPx((float) 8);
        // Three columns, and the lookup set next gives every position a span of 3, so the single
        // row always fills the full width.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.t = false;
        layoutHelper.setSpanSizeLookup(new SpanSizeLookup());
        layoutHelper.i = gap;
        layoutHelper.m = -1;
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The Kotlin intrinsic throws a NullPointerException for a null holder before any view is
        // touched.
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
        Context context = itemView.getContext();
        // A holder of any other class is left untouched, so a type mismatch shows as an unfilled
        // row rather than a crash.
        if (viewHolder instanceof BookDetailItem2TitleHolder) {
            BookDetailItem2TitleHolder titleHolder = (BookDetailItem2TitleHolder) viewHolder;
            // Both the stored title and the book_detail_list_more string resource pass through
            // AppUtils.formatText before display.
            titleHolder.nameText.setText(AppUtils.formatText(this.title));
            titleHolder.moreTitleText.setText(AppUtils.formatText(context.getString(R.string.book_detail_list_more)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        PrintStream printStream = System.out;
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.totoro_book_detail_frag_item2_title, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        BookDetailItem2TitleHolder holder = new BookDetailItem2TitleHolder(view);
        // getAdapterPosition is read at click time, not when the holder is created, so a recycled
        // holder reports its current row; while the holder is being removed it can be
        // RecyclerView.NO_POSITION (-1).
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                ItemTitle2Adapter.this.listener.onItemEvent(Event.ACT_BOOK_DETAIL_TITLE_TOPIC_MORE,
                        holder.getAdapterPosition(), holder.moreView.getId());
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int i) {
        // Fixed type 8; ItemTitle3Adapter uses 9 for its own title row.
        return 8;
    }

    /**
     * Every position spans all 3 columns of the helper built in e.
     */
    public static final class SpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
        @Override
        public int getSpanSize(int i) {
            return 3;
        }
    }
}
