/*
 * Adapts a four-argument QuadFunction to one of eight static HomeController book-click handlers,
 * chosen by the index given at construction. invoke casts its arguments to Book, StoreRecommend,
 * String and ItemSensorData, in that order, and returns the handler's result.
 */
package com.briveto.app.ui.home;

import app.functions2.QuadFunction;
import app.model.Book;
import app.model.StoreRecommend;

public final class HomeQuintCallback implements QuadFunction {
    /**
     * Cases 0 to 6 have fixed handlers; 7 and every other value reach onSingleBookClick through
     * the default.
     */
    public final int index;
    public final HomeController controller;

    @Override // app.functions2.QuadFunction
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Every branch uses the same argument shape, so only the handler differs. A wrong type in
        // any position throws ClassCastException before the handler runs.
        switch (this.index) {
            case 0:
                return HomeController.onGridBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
            case 1:
                return HomeController.onListBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
            case 2:
                return HomeController.onHorizontalBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
            case 3:
                return HomeController.onCardBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
            case 4:
                return HomeController.onCoverBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
            case 5:
                return HomeController.onRankBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
            case 6:
                return HomeController.onFeaturedBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
            default:
                return HomeController.onSingleBookClick(controller, (Book) p1, (StoreRecommend) p2, (String) p3, (ItemSensorData) p4);
        }
    }

    public HomeQuintCallback(HomeController homeController, int index) {
        this.index = index;
        this.controller = homeController;
    }
}
