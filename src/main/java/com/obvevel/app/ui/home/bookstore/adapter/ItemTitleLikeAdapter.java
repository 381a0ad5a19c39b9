/*
 * Shows one title row with the given text. It is a single item of view type 24, inflated from
 * home_store_item_title2 into a TitleHolder2, in a three-column GridLayoutHelper whose
 * TitleSpanSizeLookup makes it span every column. The title is fixed at construction and written
 * on each bind, with the holder's more view hidden.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.home.store.listener.OnEventListener;
import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.holder.TitleHolder2;

import java.io.PrintStream;

import core.common.util.ui.view.ext.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class ItemTitleLikeAdapter extends TypeAdapter {

    public final String title;

    public ItemTitleLikeAdapter(String recommend, OnEventListener eventListener) {
        super();
        // A null recommend fails construction, because checkNotNullParameter throws before the
        // following throw null is reached.
        if (recommend == null) {
            Intrinsics.checkNotNullParameter(recommend, "recommend");
            throw null;
        } else {
            this.title = recommend;
        }
    }

    @Override
    public boolean hasStickyHeader() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 24;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutManager() {
        GridLayoutHelper g = new GridLayoutHelper(3);
        // The spacing is truncated to an int, so a dpToPx result of 10.5 gives 10.
        int spacing = (int) CommonUtils.dpToPx((float) 8);
        g.t = false;
        g.setSpanSizeLookup(new TitleSpanSizeLookup());
        g.i = spacing;
        g.m = -1;
        return g;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        } else {
            // Only a TitleHolder2 is filled; INVISIBLE hides the more view but keeps its space in
            // the layout.
            if (holder instanceof TitleHolder2) {
                ((TitleHolder2) holder).name.setText(this.title);
                ((TitleHolder2) holder).more.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        } else {
            PrintStream out = System.out;
            // The view is inflated with attachToRoot false, as a RecyclerView holder view
            // requires.
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.home_store_item_title2, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new TitleHolder2(view);
        }
    }
}
