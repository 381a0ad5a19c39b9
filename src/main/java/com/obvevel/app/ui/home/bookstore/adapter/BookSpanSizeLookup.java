/*
 * Returns span 3 for the first three of every six positions counted from c, and span 1 for the
 * next three.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class BookSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    public BookSpanSizeLookup() {
        super();
    }

    @Override
    public int getSpanSize(int position) {
        return (position - this.c) % 6 >= 3 ? 1 : 3;
    }
}
