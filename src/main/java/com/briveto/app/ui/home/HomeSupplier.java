/*
 * Zero-argument Function0 that captures a StoreRecommend section and its position. On invoke it
 * calls HomeController's section refresh handler for index 0, or its section more handler for any
 * other index, and returns that handler's result.
 */
package com.briveto.app.ui.home;

import kotlin.jvm.functions.Function0;

import app.model.StoreRecommend;

public final class HomeSupplier implements Function0 {
    public final int index;
    public final StoreRecommend item;
    public final int position;
    public final HomeController controller;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return HomeController.onSectionRefreshClick(controller, item, position);
            default:
                return HomeController.onSectionMoreClick(controller, item, position);
        }
    }

    /**
     * position is copied as an int when the callback is built, so it does not follow later moves
     * of the section.
     */
    public HomeSupplier(HomeController homeController, StoreRecommend storeRecommend, int position, int index) {
        this.index = index;
        this.controller = homeController;
        this.item = storeRecommend;
        this.position = position;
    }
}
