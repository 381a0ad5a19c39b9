/*
 * Holds the comment_item_empty TextView of its row; construction throws if the id is missing or is
 * not a TextView.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class CommitEmptyHolder extends RecyclerView.ViewHolder {
    public final TextView emptyText;

    public CommitEmptyHolder(View view) {
        super(view);
        View emptyView = view.findViewById(R.id.comment_item_empty);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.findViewById(R.id.comment_item_empty)");
        this.emptyText = (TextView) emptyView;
    }
}
