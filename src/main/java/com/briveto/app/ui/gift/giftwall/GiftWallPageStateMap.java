/*
 * Maps each PageState constant's ordinal to a fixed case number (ERROR 1, COMPLETE 2, EMPTY 3,
 * LOADING 4), so a switch can branch on these numbers; any other constant keeps 0.
 */
package com.briveto.app.ui.gift.giftwall;

import com.briveto.app.ui.bookdetail.PageState;

// Ordinal lookup table for switches over PageState.
public abstract class GiftWallPageStateMap {
    public static final int[] $SwitchMap$com$totoro$app$ui$bookdetail$PageState;

    static {
        int[] is = new int[PageState.values().length];
        // Each store is guarded so that a constant absent from the PageState loaded at run time
        // leaves its slot at 0 instead of failing class initialisation.
        try {
            is[PageState.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PageState.COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PageState.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PageState.LOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$totoro$app$ui$bookdetail$PageState = is;
    }
}
