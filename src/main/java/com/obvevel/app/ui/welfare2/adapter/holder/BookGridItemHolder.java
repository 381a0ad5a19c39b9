/*
 * Holds the cover, name, category and words views of one book grid cell, found once when the
 * holder is built.
 */
package com.obvevel.app.ui.welfare2.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BookGridItemHolder extends RecyclerView.ViewHolder {
    public final TextView category;
    public final ImageView cover;
    public final TextView name;
    public final TextView words;

    /**
     * Each findViewById result is null-checked and then cast, so the layout must hold all four
     * ids, one on an ImageView and three on TextViews, or construction throws.
     */
    public BookGridItemHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.store_item_book_cover);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.store_item_book_cover)");
        this.cover = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.store_item_book_name);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.store_item_book_name)");
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.store_item_book_category);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.store_item_book_category)");
        this.category = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.store_item_book_words);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.store_item_book_words)");
        this.words = (TextView) findViewById4;
    }
}
