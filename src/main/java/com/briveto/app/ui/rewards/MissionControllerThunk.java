/*
 * Forwards a no-argument Kotlin Function0 call to one of three static MissionController handlers,
 * chosen by the selector fixed at construction, and returns that handler's result.
 */
package com.briveto.app.ui.rewards;

import kotlin.jvm.functions.Function0;

public final class MissionControllerThunk implements Function0 {
    public final int selector;
    public final MissionController controller;

    public MissionControllerThunk(MissionController missionController, int selector) {
        this.selector = selector;
        this.controller = missionController;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                return MissionController.onCheckInClick(controller);
            }
            case 1: {
                return MissionController.onRuleClick(controller);
            }
        }
        // Any selector other than 0 or 1 calls the retry handler.
        return MissionController.onRetryClick(controller);
    }
}
