/*
 * Shows one section title row whose text comes from the constructor, plus edit and more views that
 * report clicks through TitleClickListener to the stored listener. onCreateViewHolder inflates the
 * title layout and wires both views, and onBindViewHolder writes the title. e() places the row in
 * a three-column grid that it spans completely, with an 8dp value assigned to i.
 */
package com.obvevel.app.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.BookDetailItemTitleHolder;

import java.io.PrintStream;

import kotlin.jvm.internal.Intrinsics;

import com.core.base.module.widget.listener.WelfareListener;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import app.support.util.common.view.helper.CommonUtils;

public final class ItemTitle1Adapter extends TypeAdapter {
    public final String title;
    public final WelfareListener listener;



    /**
     * Neither argument is checked. A null listener only fails once edit or more is clicked,
     * because TitleClickListener reads it then.
     */
    public ItemTitle1Adapter(String title, WelfareListener listener) {
        super();
        this.title = title;
        this.listener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        // Holders of any other type are left untouched.
        if (viewHolder instanceof BookDetailItemTitleHolder) {
            ((BookDetailItemTitleHolder) viewHolder).getNameText().setText(this.title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream printStream = System.out;
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.totoro_book_detail_frag_item_title, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        BookDetailItemTitleHolder BookDetailItemTitleHolder = new BookDetailItemTitleHolder(view);
        // Type 0 maps to the edit view and type 1 to the more view in TitleClickListener. The
        // holder is passed so each click reads its current adapter position.
        BookDetailItemTitleHolder.getEditView().setOnClickListener(new TitleClickListener(0, this, BookDetailItemTitleHolder));
        BookDetailItemTitleHolder.getMoreView().setOnClickListener(new TitleClickListener(1, this, BookDetailItemTitleHolder));
        return BookDetailItemTitleHolder;
    }

    @Override
    public LayoutHelper e() {
        // Three columns combined with TitleSpanSizeLookup's span of 3 keep the title alone on its
        // row.
        GridLayoutHelper TypeAdapter = new GridLayoutHelper(3);
        GridLayoutHelper gridLayoutHelper = TypeAdapter;
        gridLayoutHelper.t = false;
        gridLayoutHelper.setSpanSizeLookup(new TitleSpanSizeLookup());
        // The 8dp value is converted to pixels and truncated to int before it is assigned.
        gridLayoutHelper.i = (int) CommonUtils.dp2px(8.0f);
        gridLayoutHelper.m = -1;
        return gridLayoutHelper;
    }
}
