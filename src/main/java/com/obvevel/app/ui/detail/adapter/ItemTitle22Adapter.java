/*
 * Shows one section title row taken from an Achievement's text. When that text is null or empty,
 * it shows the book_detail_book_hot string instead. onCreateViewHolder only inflates the layout
 * into a BookDetailItem3TitleHolder and attaches no click handling. e() places the row in a
 * three-column grid where Title22SpanSizeLookup gives it all three spans.
 */
package com.obvevel.app.ui.detail.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.BookDetailItem3TitleHolder;

import java.io.PrintStream;

import kotlin.jvm.internal.Intrinsics;

import com.core.base.module.widget.listener.WelfareListener;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.book.data.entity.Achievement;

import app.support.util.common.view.helper.CommonUtils;

public final class ItemTitle22Adapter extends TypeAdapter {
    public final Achievement item;



    /**
     * item must be non-null, because onBindViewHolder reads item.text without a check.
     */
    public ItemTitle22Adapter(Achievement item, WelfareListener listener) {
        super();
        this.item = item;

    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        // Holders of any other type are left unbound.
        if (viewHolder instanceof BookDetailItem3TitleHolder) {
            CharSequence charSequence = this.item.text;
            // Null and zero-length text both count as empty. Whitespace-only text is not empty, so
            // it is shown as it is.
            boolean isEmpty = charSequence == null || charSequence.length() == 0;
            boolean useDefaultTitle = isEmpty;
            if (useDefaultTitle) {
                ((BookDetailItem3TitleHolder) viewHolder).getNameText().setText(viewHolder.itemView.getContext().getString(R.string.book_detail_book_hot));
            } else {
                BookDetailItem3TitleHolder BookDetailItem3TitleHolder = (BookDetailItem3TitleHolder) viewHolder;
                BookDetailItem3TitleHolder.getNameText().setText(this.item.text);
                String text = this.item.text;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.throwParameterIsNullException("parent");
            throw null;
        }
        PrintStream printStream = System.out;
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.totoro_book_detail_frag_item3_title, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new BookDetailItem3TitleHolder(view);
    }

    @Override
    public LayoutHelper e() {
        // Three columns with a full-width span give the title its own row. The 8dp pixel value on
        // i matches ItemTitle1Adapter's grid.
        GridLayoutHelper TypeAdapter = new GridLayoutHelper(3);
        GridLayoutHelper gridLayoutHelper = TypeAdapter;
        gridLayoutHelper.t = false;
        gridLayoutHelper.setSpanSizeLookup(new Title22SpanSizeLookup()); //全屏
        gridLayoutHelper.i = (int) CommonUtils.dp2px(8.0f);
        gridLayoutHelper.m = -1;
        return gridLayoutHelper;
    }
}
