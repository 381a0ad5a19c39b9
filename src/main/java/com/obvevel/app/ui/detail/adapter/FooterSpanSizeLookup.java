/*
 * Returns span 3 for every position, so one item fills a row of ItemFooterAdapter's three-column
 * grid.
 */
package com.obvevel.app.ui.detail.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class FooterSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
        return 3;
    }
}
