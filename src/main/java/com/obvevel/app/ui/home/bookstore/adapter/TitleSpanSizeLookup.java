package com.obvevel.app.ui.home.bookstore.adapter;

import s0.b.a.a.k.g;

public final class TitleSpanSizeLookup extends g.b {
    public TitleSpanSizeLookup() {
        super();
    }

    @Override
    public int c(int position) {
        return 3;
    }
}
