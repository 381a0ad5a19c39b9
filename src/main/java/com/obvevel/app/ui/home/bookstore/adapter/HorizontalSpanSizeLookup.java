/*
 * Returns span 3 for every position, so each item fills the three-column grid.
 */
package com.obvevel.app.ui.home.bookstore.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class HorizontalSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 3;
    }
}
