/*
 * Two-argument callback that forwards to a static SearchResultController handler chosen by kind
 * and returns that handler's result. Kind 0 expects a SearchBook and its Integer position, kind 1
 * two Strings, and any other kind a Boolean visibility flag plus ItemSensorData; arguments of
 * other types fail at the cast.
 */
package app.search;

import app.search2.SearchBook;

import com.briveto.app.ui.home.ItemSensorData;
import com.briveto.app.ui.search.result.SearchResultController;

import kotlin.jvm.functions.Function2;

public final class SearchResultCallback implements Function2 {
    public final int kind;
    public final SearchResultController controller;

    public SearchResultCallback(SearchResultController searchResultController, int i) {
        this.kind = i;
        this.controller = searchResultController;
    }

    @Override
    public final Object invoke(Object obj, Object other) {
        switch (this.kind) {
            case 0:
                SearchBook searchBook = (SearchBook) obj;
                Integer position = (Integer) other;
                return SearchResultController.onBookItemClick(this.controller, searchBook, position);
            case 1:
                String first = (String) obj;
                String second = (String) other;
                return SearchResultController.onFlItemClick(this.controller, first, second);
            default:
                Boolean visible = (Boolean) obj;
                ItemSensorData itemSensorData = (ItemSensorData) other;
                return SearchResultController.onBookItemVisible(this.controller, visible, itemSensorData);
        }
    }
}
