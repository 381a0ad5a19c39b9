/*
 * Caches an edit view, a "more" view and a name text from a title row. The edit and more views are
 * kept as plain View, so any widget class fits them, while tv_name must be a TextView.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BookDetailItemTitleHolder extends RecyclerView.ViewHolder {
    public final View editView;
    public final View moreView;
    public final TextView nameText;

    public BookDetailItemTitleHolder(View view) {
        super(view);
        // Each lookup throws through the Kotlin check if its id is absent, so the inflated layout
        // must contain all three ids.
        View editItemView = view.findViewById(R.id.detail_comment_item_edit);
        Intrinsics.checkExpressionValueIsNotNull(editItemView, "view.findViewById(R.id.detail_comment_item_edit)");
        this.editView = editItemView;
        View moreItemView = view.findViewById(R.id.store_item_more);
        Intrinsics.checkExpressionValueIsNotNull(moreItemView, "view.findViewById(R.id.store_item_more)");
        this.moreView = moreItemView;
        View nameView = view.findViewById(R.id.tv_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.tv_name)");
        this.nameText = (TextView) nameView;
    }
}
