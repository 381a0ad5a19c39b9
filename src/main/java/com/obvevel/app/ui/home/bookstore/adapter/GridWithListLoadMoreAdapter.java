/*
 * Lays out a list of books in repeating blocks of six inside a three-column GridLayoutHelper:
 * three rows spanning all columns, then three one-column cells. getItemViewType picks 1 or 27 from
 * the position. onCreateViewHolder turns that into a BookListItemHolder or a
 * BookGridItemMoreHolder, each with a BookClickListener that reads this adapter's eventListener
 * when tapped. onBindViewHolder fills whichever holder it receives from books at that position.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.home.store.listener.OnEventListener;
import com.data.book.model.BookCover;
import com.data.book.model.BookInfo;
import com.obvevel.app.R;
import com.obvevel.app.ui.home.bookstore.adapter.holder.BookGridItemMoreHolder;
import com.obvevel.app.ui.home.bookstore.adapter.holder.BookListItemHolder;

import java.io.PrintStream;
import java.util.List;

import core.common.util.ui.view.ext.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import s0.j.a.e.e.m.u.b;

import y1.a.a.c.c;

/**
 * @Description 表格+列表 加载更多
 */
public final class GridWithListLoadMoreAdapter  extends TypeAdapter {

    /**
     * Stored by reference, so item count and binding read whatever the caller's list holds at that
     * moment.
     */
    public final List<BookInfo> books;
    public final OnEventListener eventListener;

    public GridWithListLoadMoreAdapter(List<BookInfo> books, OnEventListener eventListener) {
        this.books = books;
        this.eventListener = eventListener;
    }

    @Override
    public boolean hasStickyHeader() {
        return false;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0–2, 6–8 and so on give 1; positions 3–5, 9–11 give 27. For example, position
        // 7 gives 7 % 6 = 1, so type 1, and position 10 gives 4, so type 27.
        return ((position % 6) < 3) ? 1 : 27;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutManager() {
        final com.alibaba.android.vlayout.layout.GridLayoutHelper g = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
        final float density = CommonUtils.dpToPx(8);
        // Both values are truncated toward zero, and the doubled arguments come from the truncated
        // space. A dpToPx(8) of 10.5 gives space 10 and doubled values of 20, not 21.
        final int space = (int) density;
        final int padding = (int) CommonUtils.dpToPx(18);
        g.l(padding, space * 2, padding, space * 2);
        g.v(space*2);
        g.x(space);
        // When its c is zero, BookSpanSizeLookup gives span 3 to the same three positions of each
        // six that get view type 1 here, and span 1 to the other three. So list rows fill the row
        // and grid cells share one.
        g.setSpanSizeLookup(new BookSpanSizeLookup());
        g.m = -1;
        return g;
    }

    @Override
    public BookInfo getBookItem(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside 0 to books.size() - 1.
        return this.books.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final View view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        final Context context = view.getContext();
        // List rows show cover, name, hotness, category, status and word count, while grid cells
        // show only cover, name and hotness. A holder of neither class is left unbound.
        if (holder instanceof BookListItemHolder) {
            final BookInfo book = books.get(position);
            String coverImg;
            final View view1 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view1, "holder.itemView");
            final Context context1 = view1.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context1, "holder.itemView.context");
            final ImageView img = ((BookListItemHolder) holder).cover;
            BookCover cover = book.cover;
            // A null cover or a null url becomes an empty string, so no null reaches the request
            // builder.
            if (cover == null || (coverImg = cover.url) == null) {
                coverImg = "";
            }
            Intrinsics.checkNotNullParameter(img, "img");
            final c requestBuilder = (c) CommonUtils.getRequestManager(context1)
                    .m();
            requestBuilder.h1 = coverImg;
            requestBuilder.k1 = true;
            // After the cover load is started, the text fields are filled. Status 2 selects the
            // finished string, and every other value, 0 included, selects the publishing string.
            requestBuilder.placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.book_error_cover).into(img);
            ((BookListItemHolder) holder).name.setText(b.g2(book.name));
            ((BookListItemHolder) holder).desc
                    .setText(b.g2(b.D1(book.hotness)));
            ((BookListItemHolder) holder).category
                    .setText(b.g2(book.category));
            ((BookListItemHolder) holder).status.setText(b.g2(context.getString(
                    book.status == 2?
                            R.string.book_finished_briefness :
                            R.string.book_publishing_briefness)));
            ((BookListItemHolder) holder).words.setText(
                    b.g2(context.getString(
                            R.string.word_count_unit,
                            b.y1(book.wordCount))));
            return;
        }
        if (!(holder instanceof BookGridItemMoreHolder)) {
            return;
        }
        final BookInfo book = books.get(position);
        String coverImg;
        final View view1 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view1, "holder.itemView");
        final Context context1 = view1.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context1, "holder.itemView.context");
        final ImageView img = ((BookGridItemMoreHolder) holder).cover;
        final BookCover cover = book.cover;
        if (cover == null || (coverImg = cover.url) == null) {
            coverImg = "";
        }
        Intrinsics.checkNotNullParameter(img, "img");
        final c requestBuilder = (c) CommonUtils.getRequestManager(context1)
                .m();
        requestBuilder.h1 = coverImg;
        requestBuilder.k1 = true;
        requestBuilder.placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.book_error_cover).into(img);
        ((BookGridItemMoreHolder) holder).name
                .setText(b.g2(book.name));
        ((BookGridItemMoreHolder) holder).intro.setText(b.g2(
                b.D1(book.hotness)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PrintStream out = System.out;
        final RecyclerView.ViewHolder holder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType != 1) {
            // Any viewType other than 1, not only 27, gets the grid layout. Listener type 1 makes
            // BookClickListener cast the holder as BookGridItemMoreHolder.
            View view = inflater.inflate(R.layout.totoro_store_item_book_more, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            holder = new BookGridItemMoreHolder(view);
            holder.itemView.setOnClickListener(new BookClickListener(1, this, holder));
        }
        else {
            View view = inflater.inflate(R.layout.totoro_store_item_list_book, parent, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            holder = new BookListItemHolder(view);
            // Type 0 must pair with BookListItemHolder, because BookClickListener casts the holder
            // by this number.
            holder.itemView.setOnClickListener(new BookClickListener(0, this, holder));
        }
        return holder;
    }
}
