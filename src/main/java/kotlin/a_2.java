package kotlin;

import theme.PlainTheme;

/**
 * The reader's "night_theme" theme (night), as theme.ThemeResolver hands it out. The shrinker
 * merged this name with other small holders; only the theme is written here (in Java: Kotlin code
 * may not declare classes in the kotlin package).
 */
public final class a_2 extends PlainTheme {
    public a_2() {
        super("night_theme", true, "#1C1C1C", "#99FFFFFF", "#4DFFFFFF");
    }
}
