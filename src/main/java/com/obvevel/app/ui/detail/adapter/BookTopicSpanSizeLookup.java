/*
 * Returns span 2 for every position, which fills a whole row of the two-column topic grid.
 */
package com.obvevel.app.ui.detail.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class BookTopicSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 2;
    }
}
