/*
 * Maps each PageItem.PageStyle ordinal to a case number 1 to 6, in the order CONTENT, COVER,
 * NATIVE_AD, CHAPTER_END_NATIVE_AD, LOADING, ERROR, with any other style left at 0. Each
 * assignment has its own catch, so a constant missing at run time only leaves its slot 0.
 */
package app.framework.common.ui.reader_group;

import com.welvano.app.model.PageItem;

public abstract class PageStyleSwitchMap {
    public static final int[] $SwitchMap$com$welvano$app$model$PageItem$PageStyle;

    static {
        int[] styles = new int[PageItem.PageStyle.values().length];
        try {
            styles[PageItem.PageStyle.CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.COVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.NATIVE_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.CHAPTER_END_NATIVE_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.LOADING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            styles[PageItem.PageStyle.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every slot has been tried.
        $SwitchMap$com$welvano$app$model$PageItem$PageStyle = styles;
    }
}
