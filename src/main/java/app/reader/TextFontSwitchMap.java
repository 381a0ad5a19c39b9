/*
 * Maps TextFontType ordinals to switch labels: LATO to 1, LIBRE to 2, and any other to 0. Each
 * catch lets building continue if a constant is absent at run time.
 */
package app.reader;

import com.briveto.app.ui.reader.TextFontType;

public abstract class TextFontSwitchMap {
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
