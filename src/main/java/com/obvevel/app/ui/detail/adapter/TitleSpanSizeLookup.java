package com.obvevel.app.ui.detail.adapter;

import s0.b.a.a.k.g;

/**
 * Returns 3 for every position, matching the 3 passed to ItemTitle1Adapter's helper.
 */
public final class TitleSpanSizeLookup extends g.b {
    @Override
    public int c(int position) {
            return 3;
    }
}
