/*
 * Caches the views of a detail description block: a label, an area view, an index row with its
 * status text, an expandable description and a tip text. Each view is looked up once at
 * construction. A missing id throws through the Kotlin check, and a mismatched class throws on the
 * cast.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

import elritix.io.component.widget.ExpandableTextView;

public final class CommHolder extends RecyclerView.ViewHolder {
    /**
     * Kept as a plain View, so any widget class fits detail_comm_area; the same goes for
     * indexView.
     */
    public final View areaView;
    /**
     * Typed as the custom ExpandableTextView, so book_detail_desc must be that widget or a
     * subclass of it, not a plain TextView.
     */
    public final ExpandableTextView descText;
    public final TextView descTipText;
    public final TextView indexStatusText;
    public final View indexView;
    public final TextView labelText;

    public CommHolder(View view) {
        super(view);
        View labelView = view.findViewById(R.id.tv_label);
        Intrinsics.checkExpressionValueIsNotNull(labelView, "view.findViewById(R.id.tv_label)");
        this.labelText = (TextView) labelView;
        View commAreaView = view.findViewById(R.id.detail_comm_area);
        Intrinsics.checkExpressionValueIsNotNull(commAreaView, "view.findViewById(R.id.detail_comm_area)");
        this.areaView = commAreaView;
        View indexStatusView = view.findViewById(R.id.book_detail_index_status);
        Intrinsics.checkExpressionValueIsNotNull(indexStatusView, "view.findViewById(R.id.book_detail_index_status)");
        this.indexStatusText = (TextView) indexStatusView;
        View detailIndexView = view.findViewById(R.id.book_detail_index);
        Intrinsics.checkExpressionValueIsNotNull(detailIndexView, "view.findViewById(R.id.book_detail_index)");
        this.indexView = detailIndexView;
        View descView = view.findViewById(R.id.book_detail_desc);
        Intrinsics.checkExpressionValueIsNotNull(descView, "view.findViewById(R.id.book_detail_desc)");
        this.descText = (ExpandableTextView) descView;
        Intrinsics.checkExpressionValueIsNotNull(view.findViewById(R.id.more_book_detail_desc), "view.findViewById(R.id.more_book_detail_desc)");
        View descTipView = view.findViewById(R.id.book_detail_desc_tip);
        Intrinsics.checkExpressionValueIsNotNull(descTipView, "view.findViewById(R.id.book_detail_desc_tip)");
        this.descTipText = (TextView) descTipView;
    }
}
