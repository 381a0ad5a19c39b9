/*
 * Fills a vlayout list section with a single row showing the comment_first_hint text. It reports
 * view type 11, lays the row out with a SingleLayoutHelper and builds its CommitEmptyHolder from
 * the totoro_detail_comment_empty layout.
 */
package com.obvevel.app.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.CommitEmptyHolder;

import java.io.PrintStream;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.domain.data.model.Comment;
import android.view.LayoutInflater;

public final class CommitEmptyAdapter extends TypeAdapter {
    @Override
    public int getItemViewType(int i) {
        // Type 11 keeps this row's holder distinct from the 2 and 4 used by the book-info and
        // author-books sections.
        return 11;
    }

    public CommitEmptyAdapter(List<Comment> list) {
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    @Override
    public LayoutHelper createLayoutManager() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.m = -1;
        return singleLayoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        }
        View view = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        Context context = view.getContext();
        // Only a CommitEmptyHolder receives the hint. The text is set on every bind rather than
        // once at creation.
        if (viewHolder instanceof CommitEmptyHolder) {
            ((CommitEmptyHolder) viewHolder).emptyText.setText(context.getString(R.string.comment_first_hint));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            PrintStream out = System.out;
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.totoro_detail_comment_empty, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new CommitEmptyHolder(view);
        }
        Intrinsics.throwParameterIsNullException("parent");
        throw null;
    }
}
