/*
 * Adapts a one-argument Kotlin Function1 to one of five HomeController click handlers, chosen by
 * the index fixed at construction. It passes the controller and the cast argument and returns the
 * handler's result.
 */
package com.briveto.app.ui.home;

import kotlin.jvm.functions.Function1;

import app.model.RankTitle;
import app.model.StoreCategoryNew;

public final class HomeSingleCallback implements Function1 {
    public final int index;
    public final HomeController controller;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Index 0 expects a String, 1 a StoreCategoryNew, and 2 and 3 a RankTitle; any index above
        // 3 or below 0 goes to onKeywordClick with a String.
        switch (this.index) {
            case 0:
                return HomeController.onActionLinkClick(controller, (String) p1);
            case 1:
                return HomeController.onCategoryClick(controller, (StoreCategoryNew) p1);
            case 2:
                return HomeController.onRankTitleClick(controller, (RankTitle) p1);
            case 3:
                return HomeController.onRankMoreClick(controller, (RankTitle) p1);
            default:
                return HomeController.onKeywordClick(controller, (String) p1);
        }
    }

    public HomeSingleCallback(HomeController homeController, int index) {
        this.index = index;
        this.controller = homeController;
    }
}
