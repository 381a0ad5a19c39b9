/*
 * Gives every position a span size of 1, one cell per book.
 */
package com.obvevel.app.ui.home.bookstore.adapter

import com.alibaba.android.vlayout.layout.GridLayoutHelper
class GridSpanSizeLookup: GridLayoutHelper.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 1
    }
}
