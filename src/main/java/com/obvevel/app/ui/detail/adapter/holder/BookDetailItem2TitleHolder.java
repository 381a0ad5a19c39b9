/*
 * Caches the name text, the clickable "more" area and that area's label from an inflated title
 * row, so ItemTitle2Adapter can bind and wire them without repeated lookups.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BookDetailItem2TitleHolder extends RecyclerView.ViewHolder {
    public final TextView moreTitleText;
    /**
     * Typed as a plain View because ItemTitle2Adapter uses only its click listener and id.
     */
    public final View moreView;
    public final TextView nameText;

    public BookDetailItem2TitleHolder(View view) {
        super(view);
        // Each lookup goes through the Kotlin not-null check, which throws if the layout lacks the
        // id; the TextView casts throw ClassCastException on any other widget.
        View nameView = view.findViewById(R.id.tv_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.tv_name)");
        this.nameText = (TextView) nameView;
        View moreItemView = view.findViewById(R.id.store_item_more);
        Intrinsics.checkExpressionValueIsNotNull(moreItemView, "view.findViewById(R.id.store_item_more)");
        this.moreView = moreItemView;
        View moreTitleView = view.findViewById(R.id.store_item_title_more);
        Intrinsics.checkExpressionValueIsNotNull(moreTitleView, "view.findViewById(R.id.store_item_title_more)");
        this.moreTitleText = (TextView) moreTitleView;
    }
}
