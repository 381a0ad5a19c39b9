/*
 * Gives every position a span of one cell, so each item fills exactly one grid column.
 */
package com.obvevel.app.ui.welfare.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class SpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
