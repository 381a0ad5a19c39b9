package com.obvevel.app.ui.home.bookstore.adapter

import s0.b.a.a.k.g

class ListSpanSizeLookup : g.b() {
    override fun c(position: Int): Int {
        // Every position gets 3, matching the 3 that ListAdapter passes to g.
        return 3
    }
}
