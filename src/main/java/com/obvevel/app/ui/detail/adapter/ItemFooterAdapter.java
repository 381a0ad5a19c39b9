/*
 * Adds one fixed footer row to the detail list. It inflates item_deatil_footer_white into a
 * DetailFooterHolder and binds no data to it. e() places the row in a three-column grid, where
 * FooterSpanSizeLookup gives it all three spans.
 */
package com.obvevel.app.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.DetailFooterHolder;

import java.io.PrintStream;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class ItemFooterAdapter extends TypeAdapter {

        public ItemFooterAdapter() {
        super();
    }

    @Override
    public int getItemViewType(int position) {
        return 12;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binding only rejects a null holder; otherwise the footer view stays exactly as inflated.
        if (viewHolder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream printStream = System.out;

        // Inflating with attachToRoot false lets RecyclerView attach the view, while viewGroup
        // still provides the layout params.
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_deatil_footer_white, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");

        return new DetailFooterHolder(view);
    }

    @Override
    public LayoutHelper e() {
        // Three columns combined with a span of 3 from FooterSpanSizeLookup make the single footer
        // fill its row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.t = false;
        gridLayoutHelper.setSpanSizeLookup(new FooterSpanSizeLookup());
        gridLayoutHelper.m = -1;
        return  gridLayoutHelper;
    }
}
