/*
 * Forwards one Kotlin Function1 call to one of six static MissionController handlers, chosen by
 * the selector fixed at construction. It passes the stored controller and the argument, cast to
 * the type that handler expects, and returns the handler's result unchanged.
 */
package com.briveto.app.ui.rewards;

import app.reward.AdsItem;
import app.reward.CheckInGroup;
import app.model.BenefitItem;
import kotlin.jvm.functions.Function1;

public final class MissionControllerDispatcher implements Function1 {
    public final int selector;
    public final MissionController controller;

    public MissionControllerDispatcher(MissionController missionController, int selector) {
        this.selector = selector;
        this.controller = missionController;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: {
                return MissionController.onCheckInGroupClick(controller, (CheckInGroup)object);
            }
            case 1: {
                return MissionController.onBenefitItemClick(controller, (BenefitItem)object);
            }
            case 2: {
                return MissionController.onAdsItemClick(controller, (AdsItem)object);
            }
            case 3: {
                return MissionController.onBenefitItemReceive(controller, (BenefitItem)object);
            }
            case 4: {
                return MissionController.onBenefitItemGoClick(controller, (BenefitItem)object);
            }
        }
        // Every selector outside 0 to 4 lands here, so the argument must then be an Integer; any
        // other type fails with ClassCastException at the cast.
        return MissionController.onIndexSelected(controller, (Integer)object);
    }
}
