/*
 * Keeps the six views of a book list row: cover image, name, description, category, status and
 * word count. Each is found by id once in the constructor, so binding code reads the fields
 * instead of searching the tree again.
 */
package com.obvevel.app.ui.home.bookstore.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

public final class BookListItem2Holder extends RecyclerView.ViewHolder {
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView category;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView words;

    public BookListItem2Holder(@NonNull View view) {
        super(view);
        // The lookups use the same ids as BookListItemHolder. A missing id leaves that field null
        // despite the NonNull mark, and a view of the wrong kind throws ClassCastException here.
        View findViewById = view.findViewById(R.id.store_item_book_cover);
        this.cover = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.store_item_book_name);
        this.name = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.store_item_book_desc);
        this.desc = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.store_item_book_category);
        this.category = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.store_item_book_status);
        this.status = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.store_item_book_words);
        this.words = (TextView) findViewById6;
    }
}
