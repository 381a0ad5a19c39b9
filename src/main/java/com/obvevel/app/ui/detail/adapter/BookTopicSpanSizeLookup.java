package com.obvevel.app.ui.detail.adapter;

import s0.b.a.a.k.g;

/**
 * Returns 2 for every position, the same value DetailBookTopicAdapter passes to its helper's
 * constructor.
 */
public final class BookTopicSpanSizeLookup extends g.b {
    @Override
    public int c(int position) {
        return 2;
    }
}
