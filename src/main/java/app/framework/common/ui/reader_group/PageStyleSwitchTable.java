/*
 * Maps PageItem.PageStyle ordinals to 1 to 6 in the order CONTENT, LOGIN, UNLOCK, PAYMENT, ERROR,
 * LOADING, with others left at 0. Unlike PageStyleSwitchMap, ERROR is 5 and LOADING 6 here, so the
 * two tables are not interchangeable. A constant missing at run time leaves its slot 0.
 */
package app.framework.common.ui.reader_group;

import com.welvano.app.model.PageItem;

public abstract class PageStyleSwitchTable {
    public static final int[] $SwitchMap$com$welvano$app$model$PageItem$PageStyle;

    static {
        int[] styles = new int[PageItem.PageStyle.values().length];
        try {
            styles[PageItem.PageStyle.CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.UNLOCK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.PAYMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.LOADING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$welvano$app$model$PageItem$PageStyle = styles;
    }
}
