/*
 * Gives every position a span size of 3 in this section.
 */
package com.obvevel.app.ui.home.bookstore.adapter

import com.alibaba.android.vlayout.layout.GridLayoutHelper
class ListSpanSizeLookup : GridLayoutHelper.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return 3
    }
}
