/*
 * Click handler that GridWithListLoadMoreAdapter attaches to each book row or cell. On a click it
 * casts the stored adapter and holder according to type, then passes the adapter's eventListener,
 * Event.BOOK and the holder's current adapter position to b.W0.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import android.view.View;

import com.obvevel.app.ui.home.bookstore.adapter.holder.BookGridItemMoreHolder;
import com.obvevel.app.ui.home.bookstore.adapter.holder.BookListItemHolder;

import s0.j.a.e.e.m.u.b;

public final class BookClickListener implements View.OnClickListener {
    // 0: list item holder, 1: grid item holder
    public final int type;
    public final Object adapter;
    public final Object holder;

    public BookClickListener(int type, Object adapter, Object holder) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int n = this.type;
        if (n != 0) {
            if (n != 1) {
                // Only types 0 and 1 are handled; any other value makes a click throw
                // NullPointerException, because throw null throws exactly that.
                throw null;
            }
            b.W0(((GridWithListLoadMoreAdapter)this.adapter).eventListener,
                    Event.BOOK, ((BookGridItemMoreHolder)this.holder).getAdapterPosition(),
                    null, 4, null);
            return;
        }
        b.W0(((GridWithListLoadMoreAdapter)this.adapter).eventListener,
                Event.BOOK, ((BookListItemHolder)this.holder)
                        .getAdapterPosition(), null, 4, null);
    }
}
