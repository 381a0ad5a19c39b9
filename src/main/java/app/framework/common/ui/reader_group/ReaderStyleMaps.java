/*
 * Builds two ordinal-to-case tables: TextFontType with LATO 1 and LIBRE 2, matching FontSwitchMap,
 * and LoadingState with LOADING 1, LOADED 2, FAILED 3. Unlisted constants stay 0, and each entry's
 * own catch means a constant missing at run time only leaves its slot 0.
 */
package app.framework.common.ui.reader_group;

import com.briveto.app.ui.reader.TextFontType;

import group.mix.ad.domain.LoadingState;

public abstract class ReaderStyleMaps {
    public static final int[] $SwitchMap$com$totoro$app$ui$reader$TextFontType;
    public static final int[] $SwitchMap$group$mix$ad$domain$LoadingState;

    static {
        int[] fontTypes = new int[TextFontType.values().length];
        try {
            fontTypes[TextFontType.LATO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontTypes[TextFontType.LIBRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$totoro$app$ui$reader$TextFontType = fontTypes;
        // Sized from LoadingState's own values, independent of the font table.
        int[] loadingStates = new int[LoadingState.values().length];
        try {
            loadingStates[LoadingState.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[LoadingState.LOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loadingStates[LoadingState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$group$mix$ad$domain$LoadingState = loadingStates;
    }
}
