package com.obvevel.app.ui.detail.adapter;

import s0.b.a.a.k.g;

/**
 * Returns 3 for every position, the same value ItemTitle22Adapter passes to its helper.
 */
public final class Title22SpanSizeLookup extends g.b {
     @Override
    public int c(int position) {
        return 3;
    }
}
