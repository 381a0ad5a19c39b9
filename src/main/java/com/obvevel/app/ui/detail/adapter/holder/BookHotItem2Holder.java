/*
 * Caches six views of a book row (cover, name, description, category, status and word count), each
 * looked up once at construction so binding code can set them directly. Cover, name and category
 * use the same store_item_book ids as HeaderHolder, so one id scheme serves both holders for those
 * fields.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BookHotItem2Holder extends RecyclerView.ViewHolder {
    public final TextView categoryText;
    public final ImageView coverImage;
    public final TextView descText;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView wordsText;

    public BookHotItem2Holder(View view) {
        super(view);
        // Every lookup is guarded by the Kotlin not-null check, whose message repeats the
        // findViewById expression, so a failure names the missing id. The cast then requires an
        // ImageView for the cover and a TextView for each of the other five.
        View coverView = view.findViewById(R.id.store_item_book_cover);
        Intrinsics.checkExpressionValueIsNotNull(coverView, "view.findViewById(R.id.store_item_book_cover)");
        this.coverImage = (ImageView) coverView;
        View nameView = view.findViewById(R.id.store_item_book_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.store_item_book_name)");
        this.nameText = (TextView) nameView;
        View descView = view.findViewById(R.id.store_item_book_desc);
        Intrinsics.checkExpressionValueIsNotNull(descView, "view.findViewById(R.id.store_item_book_desc)");
        this.descText = (TextView) descView;
        View categoryView = view.findViewById(R.id.store_item_book_category);
        Intrinsics.checkExpressionValueIsNotNull(categoryView, "view.findViewById(R.id.store_item_book_category)");
        this.categoryText = (TextView) categoryView;
        View statusView = view.findViewById(R.id.store_item_book_status);
        Intrinsics.checkExpressionValueIsNotNull(statusView, "view.findViewById(R.id.store_item_book_status)");
        this.statusText = (TextView) statusView;
        // Word count here reads store_item_book_words, while HeaderHolder uses book_words for the
        // same field, so the two holders need different layouts.
        View wordsView = view.findViewById(R.id.store_item_book_words);
        Intrinsics.checkExpressionValueIsNotNull(wordsView, "view.findViewById(R.id.store_item_book_words)");
        this.wordsText = (TextView) wordsView;
    }
}
