/*
 * Shows Book items as a name and a cover image, and reports each book's id as its stable item id.
 */
package com.evbetor.app.ui.reader.endpage;

import android.widget.ImageView;

import com.book.data.model.Book;
import com.book.data.model.BookCover;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvevel.app.R;

import kotlin.jvm.internal.Intrinsics;


import v1.b.f.a.r.c.x1_2;

public final class AuthorBookAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    protected AuthorBookAdapter() {
        super(0);
    }

    @Override
    public long getItemId(int i) {
        // Positions include header rows, so the header count is subtracted to index mData; only
        // item positions are valid here.
        return this.mData.get(i - getHeaderLayoutCount()).id;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Book book) {
        String str = null;
        if (book == null) {
            Intrinsics.throwParameterIsNullException("item");
            throw null;
        }
        baseViewHolder.setText(R.id.store_item_book_name, book.name);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.store_item_book_cover);
        BookCover cover = book.cover;
        // With no cover, str stays null and is still passed to load.
        if (cover != null) {
            str = cover.url;
        }
        // Decodes the cover at 300 by 400, shows place_holder_cover while loading and shows
        // book_error_cover on failure.
        x1_2.Y2(null).load(str).override(300, 400).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.place_holder_cover)).error(R.drawable.book_error_cover)).into(imageView);
    }
}
