/*
 * Returns span 3 for every position, so the title fills all three columns.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class TitleSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    public TitleSpanSizeLookup() {
        super();
    }

    @Override
    public int getSpanSize(int position) {
        return 3;
    }
}
