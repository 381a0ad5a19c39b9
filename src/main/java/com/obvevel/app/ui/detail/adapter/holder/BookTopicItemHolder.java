/*
 * Caches the views of a book-topic row: cover, name, a sub-content line and two count texts. The
 * lookups happen once in the constructor, so binding needs no further findViewById calls.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BookTopicItemHolder extends RecyclerView.ViewHolder {
    public final TextView bookNumText;
    public final ImageView coverImage;
    public final TextView nameText;
    public final TextView readNumText;
    public final TextView subContentText;

    public BookTopicItemHolder(View view) {
        super(view);
        // Cover and name reuse the store_item_book ids of the book holders; the other three use
        // book_topic_item ids.
        View coverView = view.findViewById(R.id.store_item_book_cover);
        Intrinsics.checkExpressionValueIsNotNull(coverView, "view.findViewById(R.id.store_item_book_cover)");
        this.coverImage = (ImageView) coverView;
        View nameView = view.findViewById(R.id.store_item_book_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.store_item_book_name)");
        this.nameText = (TextView) nameView;
        View subContentView = view.findViewById(R.id.book_topic_item_sub_content);
        // The string is only the exception message, shortened here; the lookup itself uses
        // R.id.book_topic_item_sub_content.
        Intrinsics.checkExpressionValueIsNotNull(subContentView, "view.findViewById(R.id.b…k_topic_item_sub_content)");
        this.subContentText = (TextView) subContentView;
        View bookNumView = view.findViewById(R.id.book_topic_item_book_num);
        Intrinsics.checkExpressionValueIsNotNull(bookNumView, "view.findViewById(R.id.book_topic_item_book_num)");
        this.bookNumText = (TextView) bookNumView;
        View readNumView = view.findViewById(R.id.book_topic_item_read_num);
        Intrinsics.checkExpressionValueIsNotNull(readNumView, "view.findViewById(R.id.book_topic_item_read_num)");
        this.readNumText = (TextView) readNumView;
    }
}
