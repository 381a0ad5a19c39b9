/*
 * Lookup table keyed by TextFontType ordinal: LATO gives 1, LIBRE gives 2, and other constants
 * give 0. A constant missing at run time is skipped instead of failing class loading.
 */
package app.reader;

import com.briveto.app.ui.reader.TextFontType;

public abstract class TextFontSwitchMapCopy {
    public static final int[] $SwitchMap$com$totoro$app$ui$reader$TextFontType;

    static {
        int[] map = new int[TextFontType.values().length];
        try {
            map[TextFontType.LATO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TextFontType.LIBRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$totoro$app$ui$reader$TextFontType = map;
    }
}
