/*
 * Adapts a three-argument TriFunction to HomeController handlers selected by the construction-time
 * index: 0 is a recommended book click, 1 a recommended book show, and anything else a banner page
 * visibility change. Each handler gets the controller plus the cast arguments.
 */
package com.briveto.app.ui.home;

import app.functions2.TriFunction;
import app.model.Book;
import app.model.StoreRecommend;
import app.model.StoreRecommendBanner;

public final class HomeTripleCallback implements TriFunction {
    public final int index;
    public final HomeController controller;

    @Override // app.functions2.TriFunction
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.index) {
            case 0:
                return HomeController.onRecommendBookClick(controller, (Book) p1, (StoreRecommend) p2, (ItemSensorData) p3);
            case 1:
                return HomeController.onRecommendBookShow(controller, (Book) p1, (StoreRecommend) p2, (ItemSensorData) p3);
            default:
                // The default branch expects a different argument shape: banner, Integer, Boolean
                // rather than Book, StoreRecommend, ItemSensorData.
                return HomeController.onBannerPageVisible(controller, (StoreRecommendBanner) p1, (Integer) p2, (Boolean) p3);
        }
    }

    public HomeTripleCallback(HomeController homeController, int index) {
        this.index = index;
        this.controller = homeController;
    }
}
