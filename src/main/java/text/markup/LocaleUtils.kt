/*
 * Maps locales onto the two Chinese variants and onto numeric language ids. resolveChineseLocale
 * treats null as the default locale, decides by script first and by country second, and returns
 * traditional Chinese for any non-Chinese language. For Chinese, languageId reads the section id
 * stored in preferences; the other listed languages get fixed ids, and any other language throws.
 */
package text.markup

import android.content.res.Resources
import app.core2.AppGlobals
import java.util.Locale

object LocaleUtils {

    val simplifiedRegions = setOf("CN", "SG", "MY")

    fun resolveChineseLocale(locale: Locale?): Locale {
        val loc = locale ?: Locale.getDefault()
        val lang = loc.language
        val script = loc.script.lowercase()
        val country = loc.country

        return if (lang == "zh") {
            when {
                script == "hans" -> Locale.SIMPLIFIED_CHINESE
                script == "hant" -> Locale.TRADITIONAL_CHINESE
                // With no script, zh-SG gives simplified and zh-HK gives traditional.
                country.uppercase() in simplifiedRegions -> Locale.SIMPLIFIED_CHINESE
                else -> Locale.TRADITIONAL_CHINESE
            }
        } else {
            Locale.TRADITIONAL_CHINESE
        }
    }

    fun systemLocale(): Locale {
        // This is the first of the system's locales, which can differ from the app's configured
        // locale.
        return Resources.getSystem().configuration.locales[0]
    }

    fun languageId(locale: Locale): Int {
        return when (locale.language) {
            "zh" -> {
                AppGlobals.store.preferences.sectionId()
            }
            "en" -> {
                7
            }
            "in", "id" -> {
                11
            }
            "es" -> {
                9
            }
            "fr" -> {
                25
            }
            "pt" -> {
                13
            }
            "ru" -> {
                21
            }
            "th" -> {
                17
            }
            else -> {
                throw UnsupportedOperationException("This is not a supported Locale!")
            }
        }
    }

}
