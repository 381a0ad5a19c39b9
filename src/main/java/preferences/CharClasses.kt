package preferences

import android.content.SharedPreferences

/** The app's default preferences (settings such as "settings_system_font"), opened by the application at start. */
object CharClasses {
    lateinit var mPreferences: SharedPreferences
}
