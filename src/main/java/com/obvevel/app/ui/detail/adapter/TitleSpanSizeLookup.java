/*
 * Returns span 3 for every position, a full row of ItemTitle1Adapter's three-column grid.
 */
package com.obvevel.app.ui.detail.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class TitleSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
            return 3;
    }
}
