package com.briveto.app.ui.rewards.exchange;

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
        // Selector 0 runs the get-coins listener, and any other value runs the read listener.
        switch (selector) {
            case 0: {
                return ExchangeMallController.invokeGetCoinsListener(controller);
            }
        }
        return ExchangeMallController.invokeReadListener(controller);
    }
}
