/*
 * Calls one of the ExchangeMallController's optional listeners when invoked: selector 0 calls the
 * get-coins listener and any other selector calls the read listener.
 */
package com.briveto.app.ui.rewards.exchange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExchangeMallThunk implements Function0 {
    public final int selector;
    public final ExchangeMallController controller;

    public ExchangeMallThunk(ExchangeMallController exchangeMallController, int selector) {
        this.selector = selector;
        this.controller = exchangeMallController;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                // A listener left null gives Unit instead of a NullPointerException, so an unset
                // listener does nothing.
                return controller.getGetCoinsListener() != null ? controller.getGetCoinsListener().invoke() : Unit.INSTANCE;
            }
        }
        return controller.getReadListener() != null ? controller.getReadListener().invoke() : Unit.INSTANCE;
    }
}
