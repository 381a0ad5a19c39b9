/*
 * Shows one title row containing the given string, inflated from the comm title layout. The row
 * fills the full width of a three-column vlayout grid. Unlike ItemTitle2Adapter, the constructor
 * does not check the title for null before storing it.
 */
package com.obvevel.app.ui.welfare2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.util.view.display.metric.ext.CommonUtils;

import com.obvevel.app.R;
import com.obvevel.app.ui.welfare2.adapter.holder.TitleHolder;

import core.ui.base.page.event.listener.WelfareListener;

import java.io.PrintStream;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class ItemTitleAdapter extends TypeAdapter {
    public final String title;

    /**
     * The section has exactly one row, so every bind sets the same stored title.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder)holder).name.setText((CharSequence)this.title);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream out = System.out;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.totoro_welfare_comm_title, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return (RecyclerView.ViewHolder)(new TitleHolder(view));
    }

    public int getItemViewType(int position) {
        // Every row uses view type 2.
        return 2;
    }

    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three columns, with TitleSpanSizeLookup giving the row all 3 spans so the title fills a
        // full row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        CommonUtils.dp2px(10.0F);
        layoutHelper.t = false;
        layoutHelper.setSpanSizeLookup(new TitleSpanSizeLookup());
        layoutHelper.m = -1;
        return layoutHelper;
    }

    public ItemTitleAdapter(String title, WelfareListener eventCallback) {
        this.title = title;
    }
}
