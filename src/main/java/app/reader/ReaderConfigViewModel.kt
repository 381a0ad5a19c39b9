/*
 * Exposes reader settings from the preferences of the repository's core store; the long-press and
 * auto-speed keys are prefixed with the current user id, the font key is not.
 */
package app.reader

import androidx.lifecycle.ViewModel

import com.briveto.app.ui.reader.TextFontType
import com.elritix.data.AppInfoRepository

class ReaderConfigViewModel(val systemRepository: AppInfoRepository) : ViewModel() {

    /**
     * Read once when the view model is built, unlike the two getters below, which re-read the
     * preference on every access.
     */
    var longPressGuideEnabled: Boolean = systemRepository.coreStore.preferences.getBoolean(
        systemRepository.coreStore.userId().toString() + "_reader_long_press_guide",
        false
    )
    val textFontType: TextFontType
        get() {
            // A missing key reads as 0, so it gives SYSTEM.
            return when (systemRepository.coreStore.preferences.getInt("reader_text_font_type", 0)) {
                1 -> TextFontType.LATO
                2 -> TextFontType.LIBRE
                else -> TextFontType.SYSTEM
            }
        }
    //自动阅读速度，默认为 14
    val autoReadingSpeed: Int
        get() {
            return systemRepository.coreStore.preferences.getInt(systemRepository.coreStore.userId().toString() + "_reader_auto_reading_speed", 14)
        }

}
