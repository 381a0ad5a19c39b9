package com.obvevel.app.ui.welfare2.adapter;

import s0.b.a.a.k.g;

/**
 * Returns 3 for every position, equal to the value ItemTitle2Adapter passes to g.
 */
public final class Title2SpanSizeLookup extends g.b {
    @Override
    public int c(int position) {
        return 3;
    }
}
