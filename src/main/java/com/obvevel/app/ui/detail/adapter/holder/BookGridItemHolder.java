/*
 * Caches the cover image and name text of a grid book cell.
 */
package com.obvevel.app.ui.detail.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BookGridItemHolder extends RecyclerView.ViewHolder {
    public final ImageView coverImage;
    public final TextView nameText;

    public BookGridItemHolder(View view) {
        super(view);
        // store_item_book_cover must be an ImageView and store_item_book_name a TextView; a
        // missing id fails the Kotlin not-null check and any other class fails the cast.
        View coverView = view.findViewById(R.id.store_item_book_cover);
        Intrinsics.checkExpressionValueIsNotNull(coverView, "view.findViewById(R.id.store_item_book_cover)");
        this.coverImage = (ImageView) coverView;
        View nameView = view.findViewById(R.id.store_item_book_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "view.findViewById(R.id.store_item_book_name)");
        this.nameText = (TextView) nameView;
    }
}
