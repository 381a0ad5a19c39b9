/*
 * Maps each TextFontType ordinal to a case number: LATO gives 1, LIBRE gives 2, any other font 0.
 * Each catch lets the table build when a constant is missing at run time, leaving that slot 0.
 */
package app.framework.common.ui.reader_group;

import com.briveto.app.ui.reader.TextFontType;

public abstract class FontSwitchMap {
    public static final int[] $SwitchMap$com$totoro$app$ui$reader$TextFontType;

    static {
        int[] fontTypes = new int[TextFontType.values().length];
        try {
            fontTypes[TextFontType.LATO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fontTypes[TextFontType.LIBRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$totoro$app$ui$reader$TextFontType = fontTypes;
    }
}
