/*
 * Keeps the cover image, name and intro views of a book grid cell, each found by id once when the
 * holder is created, with no label view.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

public final class BookGridItemMoreHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView name;

    @NonNull
    public final TextView intro;

    public BookGridItemMoreHolder(@NonNull View view) {
        super(view);
        // The ids match BookGridItemHolder's, so the same layout ids serve both; each cast fails
        // at construction if the view kind differs.
        View findViewById = view.findViewById(R.id.store_item_book_cover);
        this.cover = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.store_item_book_name);
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.store_item_book_intro);
        this.intro = (TextView) findViewById3;
    }
}
