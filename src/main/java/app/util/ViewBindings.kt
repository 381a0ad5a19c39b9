package app.util

import app.core2.AppGlobals

/** The reading preferences the reader checked, kept on this device until the preference sync uploads them. */
object ViewBindings {
    fun savePreferenceIds(ids: IntArray) {
        AppGlobals.createPreferences().savePrefers(ids.toList())
    }
}
