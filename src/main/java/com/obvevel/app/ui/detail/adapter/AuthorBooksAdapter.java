/*
 * Shows an author's other books as a grid section in a vlayout-based list. Each cell holds a cover
 * image loaded with Glide and the book name. The list passed in is kept by reference and is read
 * both for the item count and for binding. A click on a cell reports the cell's current adapter
 * position to the WelfareListener as an ACT_BOOK_AUTHOR_HOT event.
 */
package com.obvevel.app.ui.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.RequestBuilder;
import com.obvevel.app.R;
import com.obvevel.app.ui.detail.adapter.holder.BookGridItemHolder;
import com.obvevel.app.ui.home.bookstore.adapter.Event;

import java.io.PrintStream;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.reader.app.ui.common.listener.WelfareListener;
import com.common.util.app.ext.text.core.AppUtils;
import com.domain.data.model.BookCover;
import com.domain.data.model.SearchResultBook;

import common.ext.ui.app.res.util.CommonUtils;

import platform.app.core.image.RequestOptionsBuilder;
import android.view.LayoutInflater;

public final class AuthorBooksAdapter extends TypeAdapter {
    public final List<SearchResultBook> books;
    public final WelfareListener clickListener;

    @Override
    public int getItemViewType(int i) {
        // Every row reports type 4, so all cells share the one holder class built in
        // onCreateViewHolder.
        return 4;
    }

    public AuthorBooksAdapter(List<SearchResultBook> list, WelfareListener welfareListener) {
        this.books = list;
        this.clickListener = welfareListener;
    }

    @Override
    public SearchResultBook getItem(int i) {
        return this.books.get(i);
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }

    @Override
    public LayoutHelper createLayoutManager() {
        // The grid has four columns and AuthorBooksSpanLookup returns 1 for every position, so
        // each row holds four books. Seven books fill one full row and three cells of the next.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // Each dp value is converted to pixels and cast to int before doubling. A pixel result of
        // 10.5 for 8dp therefore becomes 10 and then 20, not 21.
        gridLayoutHelper.l((int) CommonUtils.dpToPx(18.0f), 0, (int) CommonUtils.dpToPx(18.0f), ((int) CommonUtils.dpToPx(8.0f)) * 2);
        gridLayoutHelper.v(((int) CommonUtils.dpToPx(8.0f)) * 2);
        gridLayoutHelper.x((int) CommonUtils.dpToPx(8.0f));
        gridLayoutHelper.setSpanSizeLookup(new AuthorBooksSpanLookup());
        gridLayoutHelper.t = false;
        gridLayoutHelper.m = -1;
        return gridLayoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder == null) {
            Intrinsics.throwParameterIsNullException("holder");
            throw null;
        } else if (viewHolder instanceof BookGridItemHolder) {
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            Context context = view.getContext();
            SearchResultBook searchResultBook = this.books.get(i);
            Intrinsics.checkExpressionValueIsNotNull(context, "mContext");
            BookGridItemHolder bookGridItemHolder = (BookGridItemHolder) viewHolder;
            ImageView imageView = bookGridItemHolder.coverImage;
            BookCover bookCover = searchResultBook.cover;
            String str = "";
            // A missing cover or cover URL falls back to an empty string, so load is never given
            // null here.
            if (bookCover != null && bookCover.url != null) {
                str = bookCover.url;
            }
            RequestBuilder requestBuilder = CommonUtils.glide(context).asDrawable();
            requestBuilder.load(str);
            ((RequestOptionsBuilder) requestBuilder).placeholder(R.drawable.place_holder_cover).error(R.drawable.book_error_cover).into(imageView);
            bookGridItemHolder.nameText.setText(searchResultBook.name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            PrintStream out = System.out;
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.totoro_detail_item_list_book, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            BookGridItemHolder bookGridItemHolder = new BookGridItemHolder(view);
            bookGridItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // The position is read at click time rather than captured at creation, because
                    // the holder is reused for different rows. It is RecyclerView.NO_POSITION (-1)
                    // when the holder is no longer bound to an adapter position.
                    AppUtils.dispatchEvent(AuthorBooksAdapter.this.clickListener, Event.ACT_BOOK_AUTHOR_HOT,
                            bookGridItemHolder.getAdapterPosition(), null, 4, null);
                }
            });
            return bookGridItemHolder;
        }
        Intrinsics.throwParameterIsNullException("parent");
        throw null;
    }
}
