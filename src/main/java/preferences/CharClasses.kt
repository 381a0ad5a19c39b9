package preferences

import android.content.Context
import android.content.SharedPreferences
import appearance.Theme
import reader.ReaderSettings

/** The app's default preferences (settings such as "settings_system_font"), opened by the application at start. */
object CharClasses {
    lateinit var mPreferences: SharedPreferences

    /** The reader's default layout, which CommonConfig.initCommon sets at start. */
    var option: ReaderSettings? = null

    /** New reader settings over [theme], before any default is applied. */
    fun createOption(theme: Theme): ReaderSettings = ReaderSettings(theme)

    /** The reader's own layout as the reader last left it ("reader_option": its font, margins, spacing, theme). */
    fun preferences(context: Context): SharedPreferences = context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
}
