package com.obvevel.app.ui.home.bookstore.adapter

import s0.b.a.a.k.g

class GridSpanSizeLookup: g.b() {
    /**
     * Every position gets 1, while ListSpanSizeLookup returns 3 for every position.
     */
    override fun c(position: Int): Int {
        return 1
    }
}
