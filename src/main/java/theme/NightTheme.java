package theme;

/**
 * The reader's "night_theme" theme (night), as theme.ThemeResolver hands it out (the shrunk build's merged name for it
 * was kotlin.a_2; a class in the kotlin package is loaded outside Robolectric's sandbox, so it is here under the name
 * the reader's other callers give it).
 */
public final class NightTheme extends PlainTheme {
    public NightTheme() {
        super("night_theme", true, "#1C1C1C", "#99FFFFFF", "#4DFFFFFF");
    }
}
