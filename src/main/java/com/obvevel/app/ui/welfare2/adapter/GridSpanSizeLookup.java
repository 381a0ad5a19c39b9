/*
 * Gives every position one span, so each book takes one column.
 */
package com.obvevel.app.ui.welfare2.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class GridSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
