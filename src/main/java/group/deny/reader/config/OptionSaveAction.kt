/*
 * Writes every OptionConfig field into a SharedPreferences editor under the keys that loadOption
 * reads. Because it is a function of the editor, it can be passed as the block of an edit call.
 */
package group.deny.reader.config

import android.content.SharedPreferences

class OptionSaveAction(private val option: OptionConfig) :
    (SharedPreferences.Editor) -> Unit {

    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("primary_font_size", option.primaryFontSize)
        editor.putInt("secondary_font_size", option.secondaryFontSize)
        editor.putInt("margin_top", option.marginTop)
        editor.putInt("margin_start", option.marginStart)
        editor.putInt("margin_end", option.marginEnd)
        editor.putInt("margin_bottom", option.marginBottom)
        editor.putInt("line_space_extra", option.lineSpaceExtra)
        editor.putInt("paragraph_space_extra", option.paragraphSpaceExtra)
        editor.putInt("header_margin_top", option.headerMarginTop)
        editor.putInt("header_margin_bottom", option.headerMarginBottom)
        editor.putInt("margin_top_extra", option.marginTopExtra)
        editor.putBoolean("indent", option.indent)
        editor.putBoolean("justify", option.justify)
        editor.putString("restoreTheme", option.restore)
        // Unlike saveOption, this stores the theme id unchanged, so a "default.night" id is kept
        // and loadOption will resolve it as is.
        editor.putString("theme_id", option.themeId)

        editor.putString("lang", option.lang.name)
    }

}
