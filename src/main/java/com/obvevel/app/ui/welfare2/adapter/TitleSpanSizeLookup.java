/*
 * Gives every position 3 spans, so the title fills a full row.
 */
package com.obvevel.app.ui.welfare2.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class TitleSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
    @Override
    public int getSpanSize(int position) {

        return 3;
    }
}
