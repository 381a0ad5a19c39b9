/*
 * Keeps the cover image, name, intro text and label of a book grid cell, each found by id once
 * when the holder is built, so binding code can set them directly.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import elritix.io.component.widget.labeView.LabelTextView;

public final class BookGridItemHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView intro;
    @NonNull
    public final LabelTextView labelView;

    public BookGridItemHolder(View view) {
        super(view);
        // Each lookup is cast to the field's type. A layout missing an id leaves that field null,
        // and a view of another kind fails with ClassCastException at construction.
        View findViewById = view.findViewById(R.id.store_item_book_cover);
        this.cover = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.store_item_book_name);
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.store_item_book_intro);
        this.intro = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.labelView);
        this.labelView = (LabelTextView) findViewById4;
    }
}
