package com.obvevel.app.ui.detail.adapter;

import s0.b.a.a.k.g;

/**
 * Returns 3 for every position, equal to the value ItemFooterAdapter passes to its helper.
 */
public final class FooterSpanSizeLookup extends g.b {
        @Override
        public int c(int position) {
        return 3;
    }
}
