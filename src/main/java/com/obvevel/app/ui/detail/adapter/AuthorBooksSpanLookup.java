/*
 * Gives every position in the author-books grid a span of one column.
 */
package com.obvevel.app.ui.detail.adapter;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public final class AuthorBooksSpanLookup extends GridLayoutHelper.SpanSizeLookup {
    @Override
    public int getSpanSize(int i) {
        return 1;
    }
}
