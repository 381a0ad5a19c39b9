/*
 * Gives each State constant a fixed case number by ordinal (LOADING 1, SUCCESS 2, ERROR 3, EMPTY
 * 4) and leaves 0 for any other constant. Switches use these numbers, so they do not depend on the
 * order in which State declares its constants.
 */
package com.briveto.app.ui.home;

import com.elritix.domain.model.State;

// Ordinal lookup table for switches over State.
public abstract class HomeStateMap {
    public static final int[] $SwitchMap$com$elritix$domain$model$State;

    static {
        int[] is = new int[State.values().length];
        try {
            is[State.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[State.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[State.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[State.EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$elritix$domain$model$State = is;
    }
}
