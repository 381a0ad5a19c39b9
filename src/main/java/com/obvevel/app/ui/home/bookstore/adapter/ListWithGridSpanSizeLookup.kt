package com.obvevel.app.ui.home.bookstore.adapter

import com.alibaba.android.vlayout.layout.GridLayoutHelper
class ListWithGridSpanSizeLookup : GridLayoutHelper.SpanSizeLookup() {
    /**
     * The value 3 here pairs with the type-1 list row at position 0 in ListWithGridAdapter.
     */
    override fun getSpanSize(position: Int): Int {
        // the first item of this section spans the whole row
        return if (position - c == 0) 3 else 1
    }
}
