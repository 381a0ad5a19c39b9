package com.obvevel.app.ui.welfare2.adapter;

import s0.b.a.a.k.g;

/**
 * Returns 1 for every position, against the 2 that GridAdapter passes to g.
 */
public final class GridSpanSizeLookup extends g.b {
    @Override
    public int c(int position) {
        return 1;
    }
}
