package com.obvevel.app.ui.home.bookstore.adapter;

import s0.b.a.a.k.g;

public final class BookSpanSizeLookup extends g.b {
    public BookSpanSizeLookup() {
        super();
    }

    @Override
    public int c(int position) {
        return (position - this.c) % 6 >= 3 ? 1 : 3;
    }
}
