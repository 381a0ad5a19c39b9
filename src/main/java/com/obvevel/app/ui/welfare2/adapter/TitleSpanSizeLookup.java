package com.obvevel.app.ui.welfare2.adapter;

import s0.b.a.a.k.g;

/**
 * Returns 3 for every position, equal to the value ItemTitleAdapter passes to g.
 */
public final class TitleSpanSizeLookup extends g.b {
    @Override
    public int c(int position) {

        return 3;
    }
}
