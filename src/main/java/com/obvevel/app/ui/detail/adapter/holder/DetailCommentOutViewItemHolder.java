/*
 * Wraps a row whose detail_comment_out_view child is itself a RecyclerView and exposes it for a
 * nested adapter. Construction throws if that id is missing or is not a RecyclerView.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class DetailCommentOutViewItemHolder extends RecyclerView.ViewHolder {
    public final RecyclerView outView;

    public DetailCommentOutViewItemHolder(View view) {
        super(view);
        View commentOutView = view.findViewById(R.id.detail_comment_out_view);
        Intrinsics.checkExpressionValueIsNotNull(commentOutView, "view.findViewById(R.id.detail_comment_out_view)");
        this.outView = (RecyclerView) commentOutView;
    }
}
