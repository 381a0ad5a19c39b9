package com.obvevel.app.ui.home.bookstore.adapter;

import s0.b.a.a.k.g;

public final class HorizontalSpanSizeLookup2 extends g.b {
    @Override
    public int c(int position) {
        return 3;
    }
}
