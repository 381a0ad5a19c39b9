package theme

import appearance.Theme
import io.reactivex.internal.operators.single.k_2
import kotlinx.serialization.json.internal.o_2
import kotlinx.serialization.json.internal.p_2

/**
 * Unknown ids, including an empty string, fall back to DefaultTheme, as does "theme.4", the id
 * DefaultTheme reports. Each call returns a new instance.
 */
object ThemeResolver {

    /**
     * Resolves a [Theme] instance for the given theme identifier.
     *
     * @param themeId Theme identifier string (e.g. "theme.1", "night_theme").
     * @return A [Theme] implementation. Never {@code null}; falls back to [DefaultTheme]
     *         if no match is found.
     */
    fun themeFor(themeId: String): Theme = when (themeId) {
        "theme.1" -> k_2()
        "theme.2" -> org.chromium.net.b_2()
        "theme.3" -> o_2()
        "theme.4" -> DefaultTheme()
        "theme.5" -> p_2()
        "night_theme" -> NightTheme()
        else -> DefaultTheme()
    }
}
