/*
 * Puts a whole BookList into one outer item, a horizontal RecyclerView of book covers, laid out as
 * a full-width row of a three-column GridLayoutHelper. The inner RecyclerViews share the outer
 * RecyclerView's RecycledViewPool, which is captured when this adapter is attached and cleared
 * when it is detached. Each bind attaches a fresh HorizontalScrollHolder.BookCoverAdapter holding
 * data.books. A tap on a cover reports Event.BOOK_COLLECTION to eventListener with the row's
 * adapter position and the cover's position.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.home.store.listener.OnEventListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.data.book.model.BookInfo;
import com.data.book.model.BookList;

import java.util.List;

import core.common.util.ui.view.ext.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * @Description 横向列表滚动适配器
 */
public final class HorizontalScrollListAdapter extends TypeAdapter {
    public final BookList data;
    /**
     * Holds the outer RecyclerView's pool between attach and detach, and is null otherwise.
     */
    public RecyclerView.RecycledViewPool recycledViewPool;

    @Override
    public boolean hasStickyHeader() {
        // Tests data.count, not the size of data.books.
        return this.data.count > 0;
    }

    public final OnEventListener eventListener;

    public HorizontalScrollListAdapter(BookList data, OnEventListener eventListener) {
        this.data = data;
        this.eventListener = eventListener;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutManager() {
        final com.alibaba.android.vlayout.layout.GridLayoutHelper g = new com.alibaba.android.vlayout.layout.GridLayoutHelper(3);
        final float density = CommonUtils.dpToPx(8);
        final int space = (int) density;
        final int padding = (int) CommonUtils.dpToPx(18);
        g.l(padding, space * 2, padding, space * 2);
        g.v(space*2);
        g.x(space);
        g.t = false;
        // Insets and gaps match GridWithListLoadMoreAdapter; HorizontalSpanSizeLookup makes the
        // single item span all three columns.
        g.setSpanSizeLookup(new HorizontalSpanSizeLookup());
        g.m = -1;
        return g;
    }

    @Override
    public BookInfo getBookItem(int position) {
        // Indexes data.books directly, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return this.data.books.get(position);
    }

    @Override
    public int getOffset() {
        return this.data.offset;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The pool is read at creation time, so a holder created before onAttachedToRecyclerView
        // is handed null here.
        final RecyclerView.RecycledViewPool pool = this.recycledViewPool;
        final RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        final HorizontalScrollHolder scrollHolder = new HorizontalScrollHolder(recyclerView);
        scrollHolder.itemListener = new HorizontalScrollHolder.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Sends the holder's adapter position together with the tapped cover's position
                // inside the row.
                HorizontalScrollListAdapter.this.eventListener.onEvent(
                        Event.BOOK_COLLECTION, scrollHolder
                                .getAdapterPosition(), position);
            }
        };
        return scrollHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final HorizontalScrollHolder scrollHolder = (HorizontalScrollHolder) holder;
        List<BookInfo> books = this.data.books;
        Intrinsics.checkNotNullParameter(books, "books");
        // A new inner adapter is created on every bind and given the whole books list, replacing
        // any adapter the recycled holder had.
        BaseQuickAdapter<BookInfo, BaseViewHolder> bookCoverAdapter =
                new HorizontalScrollHolder.BookCoverAdapter();
        scrollHolder.recyclerView.setAdapter(bookCoverAdapter);
        bookCoverAdapter.setNewData(books);
    }

    @Override
    public int getItemCount() {
        // Always exactly one item, however many books there are; the books live inside its
        // horizontal list.
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A pool captured by an earlier attach is kept until a detach clears it.
        if (this.recycledViewPool != null) {
            return;
        }
        this.recycledViewPool = recyclerView.getRecycledViewPool();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        super.onDetachedFromRecyclerView(recyclerView);
        this.recycledViewPool = ((RecyclerView.RecycledViewPool) null);
    }

}
