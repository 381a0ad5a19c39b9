/*
 * Shows one title row containing the name given to the constructor, inflated from the comm2 title
 * layout. The row is placed as a full-width cell of a three-column vlayout grid. The constructor
 * rejects a null name with Kotlin's parameter-null exception, so the title is never null when it
 * is bound.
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

public final class ItemTitle2Adapter extends TypeAdapter {
    public final String title;

    /**
     * The section has exactly one row, so every bind sets the same stored title.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        else if (holder instanceof TitleHolder) {
            ((TitleHolder)holder).name.setText((CharSequence)this.title);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream out = System.out;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.totoro_welfare_comm2_title, parent, false);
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
        // Three columns, with Title2SpanSizeLookup giving the row all 3 spans. The 10dp value is
        // converted to pixels and assigned to i; for example, at density 2 it is 20px.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        int spacing = (int)CommonUtils.dp2px(10.0F);
        layoutHelper.t = false;
        layoutHelper.setSpanSizeLookup(new Title2SpanSizeLookup());
        layoutHelper.i = spacing;
        layoutHelper.m = -1;
        return layoutHelper;
    }

    public ItemTitle2Adapter(String name, WelfareListener eventCallback) {
        // A null name throws at once instead of failing later in setText.
        if (name == null) {
            Intrinsics.throwParameterIsNullException("name");
            throw null;
        } else {
            this.title = name;
        }
    }
}
