/*
 * Loads and saves the reader's layout, theme and language options in the private "reader_option"
 * shared preferences. loadOption reads the saved theme id and resolves it through the lookup. It
 * then fills a new OptionConfig key by key, falling back to defaultConfig when that is set, or
 * otherwise to buildDefaultOption. saveOption writes the same keys back, so the key strings in
 * both methods must stay in step. buildDefaultOption derives sizes from the system display metrics
 * and picks the reader language from the device locale.
 */
package group.deny.reader.config

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.edit
import app.reader.core.model.Theme
import app.reader.data.repo.theme.ThemeRepository
import java.util.Locale

object OptionLoader {

    /**
     * When set, this replaces buildDefaultOption as the source of fallback values in loadOption.
     * Only its numeric, flag, restore and lang fields are read; its theme is not used.
     */
    @JvmField
    var defaultConfig: OptionConfig? = null

    @JvmStatic
    fun loadOption(
        context: Context,
        lookup: ThemeLookup
    ): OptionConfig {
        val option = context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)

        // Falls back to "default.light" when no theme was saved; saveOption never stores
        // "default.night" under this key.
        val id = option.getString("theme_id", "default.light")!!
        // The lookup must be a ThemeRepository; any other implementation makes this cast throw.
        val theme = (lookup as ThemeRepository).getTheme(id)

        // Without defaultConfig, defaults are rebuilt on every call from the loaded theme and the
        // current display metrics.
        val defaultOption = defaultConfig ?: buildDefaultOption(theme)

        // The result always carries the loaded theme; only its field values come from preferences
        // or defaults.
        val loadedOption = OptionConfig(theme)
        loadedOption.primaryFontSize =
            option.getInt(
                "primary_font_size",
                defaultOption.primaryFontSize
            )
        loadedOption.secondaryFontSize =
            option.getInt(
                "secondary_font_size",
                defaultOption.secondaryFontSize
            )
        loadedOption.marginTop =
            option.getInt("margin_top", defaultOption.marginTop)
        loadedOption.marginStart =
            option.getInt("margin_start", defaultOption.marginStart)
        loadedOption.marginEnd =
            option.getInt("margin_end", defaultOption.marginEnd)
        loadedOption.marginBottom =
            option.getInt("margin_bottom", defaultOption.marginBottom)
        loadedOption.lineSpaceExtra =
            option.getInt("line_space_extra", defaultOption.lineSpaceExtra)
        loadedOption.paragraphSpaceExtra =
            option.getInt(
                "paragraph_space_extra",
                defaultOption.paragraphSpaceExtra
            )
        loadedOption.headerMarginTop =
            option.getInt(
                "header_margin_top",
                defaultOption.headerMarginTop
            )
        loadedOption.headerMarginBottom =
            option.getInt(
                "header_margin_bottom",
                defaultOption.headerMarginBottom
            )
        loadedOption.marginTopExtra =
            option.getInt("margin_top_extra", defaultOption.marginTopExtra)
        loadedOption.indent =
            option.getBoolean(
                "indent",
                defaultOption.indent
            )
        loadedOption.justify =
            option.getBoolean("justify", defaultOption.justify)
        // A missing key yields defaultOption.restore, and a null from either source becomes an
        // empty string.
        loadedOption.restore =
            option.getString("restoreTheme", defaultOption.restore) ?: ""
        // valueOf throws IllegalArgumentException if the stored name matches no LANG constant.
        val langName = option.getString("lang", null)
            ?: defaultOption.lang.name
        loadedOption.lang = OptionConfig.LANG.valueOf(langName)
        return loadedOption
    }

    @JvmStatic
    fun saveOption(context: Context, option: OptionConfig) {
        // The edit block applies its changes after it returns. Every key written here must match
        // the key read in loadOption.
        context.getSharedPreferences("reader_option", Context.MODE_PRIVATE).edit {
            putInt("primary_font_size", option.primaryFontSize)
            putInt("secondary_font_size", option.secondaryFontSize)
            putInt("margin_top", option.marginTop)
            putInt("margin_start", option.marginStart)
            putInt("margin_end", option.marginEnd)
            putInt("margin_bottom", option.marginBottom)
            putInt("line_space_extra", option.lineSpaceExtra)
            putInt("paragraph_space_extra", option.paragraphSpaceExtra)
            putInt("header_margin_top", option.headerMarginTop)
            putInt("header_margin_bottom", option.headerMarginBottom)
            putInt("margin_top_extra", option.marginTopExtra)
            putBoolean("indent", option.indent)
            putBoolean("justify", option.justify)
            putString("restoreTheme", option.restore)
            // The night theme is never stored as the theme id
            val themeId = when (option.themeId) {
                "default.night" -> "default.light"
                else -> option.themeId
            }
            putString("theme_id", themeId)

            putString("lang", option.lang.name)
        }
    }

    /**
     * Sizes are pixel values computed from the system display metrics rather than from a context,
     * so they follow the device density at the time of the call.
     */
    @JvmStatic
    fun buildDefaultOption(theme: Theme): OptionConfig {
        val option = OptionConfig(theme)
        // For example, 18 sp at a scaled density of 3.0 gives 54, plus 0.5 is 54.5, which is
        // stored as 54.
        option.primaryFontSize = px2sp(18f)
        option.secondaryFontSize = px2sp(12f)
        option.marginTop = px2dp(8f)
        option.marginStart = px2dp(16f)
        option.marginEnd = px2dp(16f)
        option.marginBottom = px2dp(8f)
        option.lineSpaceExtra = px2dp(12f)
        option.paragraphSpaceExtra = px2dp(8f)
        option.headerMarginTop = px2dp(32f)
        option.headerMarginBottom = px2dp(32f)
        option.marginTopExtra = px2dp(24f)

        option.indent = true
        option.justify = true

        val country = Locale.getDefault().country
        val language = Locale.getDefault().language
        // Six country codes map to the two Chinese locales; any other country keeps the default
        // locale.
        val locale = when (country) {
            "TW", "HK", "MO" -> Locale.TRADITIONAL_CHINESE
            "CN", "SG", "MY" -> Locale.SIMPLIFIED_CHINESE
            else -> Locale.getDefault()
        }
        // Only the simplified locale yields ZH_CN. Every other locale, including non-Chinese ones
        // such as en_US, yields ZH_TW.
        val lang = when (locale) {
            Locale.SIMPLIFIED_CHINESE -> OptionConfig.LANG.ZH_CN
            else -> OptionConfig.LANG.ZH_TW
        }
        option.lang = lang
        return option
    }

    /**
     * Treats the value as dp and returns pixels, adding 0.5 before truncation to round positive
     * values to the nearest integer. For example, 16 dp at density 2.0 gives 32, plus 0.5 is 32.5,
     * returned as 32.
     */
    private fun px2dp(value: Float): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value,
            Resources.getSystem().displayMetrics
        ) + 0.5f).toInt()
    }

    /**
     * Uses the same rounding as px2dp, but scales by the system font scale for sp.
     */
    private fun px2sp(value: Float): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value,
            Resources.getSystem().displayMetrics
        ) + 0.5f).toInt()
    }

    /**
     * Declares no members; loadOption casts its argument to a concrete repository type.
     */
    interface ThemeLookup

}
