/*
 * Stands in for many two-argument Kotlin callbacks on the home screen with one class. The index
 * given at construction selects which static HomeController handler invoke calls. invoke passes
 * the controller plus both arguments, cast to that handler's types, and returns the handler's
 * result unchanged. Most indices are item visibility changes taking a Boolean and an
 * ItemSensorData; the rest are clicks and tab or page selections.
 */
package com.briveto.app.ui.home;

import kotlin.jvm.functions.Function2;

import app.model.RankTitle;
import app.model.StoreRecommendBanner;
import app.model.StoreRecommend;
import app.model.Book;
import app.search2.SearchBook;

public final class HomeBoxedCallback implements Function2 {
    /**
     * Fixed at construction and read on every invoke. Values 0 to 28 each have their own case;
     * anything else, whether 29, negative or larger, falls to the default.
     */
    public final int index;
    /**
     * Passed as the first argument to every handler, because the handlers are static and take the
     * controller explicitly.
     */
    public final HomeController controller;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Arguments are cast to the types the chosen handler expects, so a caller passing other
        // types for this index gets a ClassCastException, while null passes through the cast.
        // Example: index 12 with (Integer 2, RankTitle t) runs onRankTabSelected(controller, 2, t)
        // and returns its result.
        switch (this.index) {
            case 0:
                return HomeController.onGridItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 1:
                return HomeController.onListItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 2:
                return HomeController.onHorizontalItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 3:
                return HomeController.onCardItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 4:
                // Unlike the visibility cases, index 4 expects a String first and a
                // StoreRecommendBanner second.
                return HomeController.onBannerLinkClick(controller, (String) p1, (StoreRecommendBanner) p2);
            case 5:
                return HomeController.onBannerVisibilityChanged(controller, (Boolean) p1, (StoreRecommendBanner) p2);
            case 6:
                return HomeController.onCoverItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 7:
                return HomeController.onRankItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 8:
                return HomeController.onMoreClick(controller, (String) p1, (String) p2);
            case 9:
                return HomeController.onFeaturedItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 10:
                return HomeController.onSingleItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 11:
                return HomeController.onTitleActionClick(controller, (String) p1, (String) p2);
            case 12:
                // Indices 12, 23 and 27 take an Integer first, paired with a RankTitle, a banner
                // or a StoreRecommend respectively.
                return HomeController.onRankTabSelected(controller, (Integer) p1, (RankTitle) p2);
            case 13:
                return HomeController.onCategoryItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 14:
                return HomeController.onFreeItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 15:
                return HomeController.onNewItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 16:
                return HomeController.onCompletedItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 17:
                return HomeController.onSearchBookClick(controller, (SearchBook) p1, (StoreRecommend) p2);
            case 18:
                return HomeController.onSectionLinkClick(controller, (String) p1, (String) p2);
            case 19:
                return HomeController.onBookItemClick(controller, (Book) p1, (ItemSensorData) p2);
            case 20:
                return HomeController.onHotItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 21:
                return HomeController.onPickItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 22:
                return HomeController.onTopicItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 23:
                return HomeController.onBannerPageSelected(controller, (Integer) p1, (StoreRecommendBanner) p2);
            case 24:
                return HomeController.onScrollItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 25:
                return HomeController.onDoubleColumnItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 26:
                return HomeController.onTripleColumnItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            case 27:
                return HomeController.onRecommendTabSelected(controller, (Integer) p1, (StoreRecommend) p2);
            case 28:
                return HomeController.onTagItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
            // This is a default rather than case 29, so any unlisted index, for example 30 or -1,
            // also ends here as a bottom-item visibility change.
            default:
                return HomeController.onBottomItemVisibilityChanged(controller, (Boolean) p1, (ItemSensorData) p2);
        }
    }

    /**
     * Argument order differs from field order: controller first, index second.
     */
    public HomeBoxedCallback(HomeController homeController, int index) {
        this.index = index;
        this.controller = homeController;
    }
}
