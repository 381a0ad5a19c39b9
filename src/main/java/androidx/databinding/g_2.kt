package androidx.databinding

/** The app's helper kept in this package: the name of an ad platform (0 AdMob, 1 AppLovin MAX). */
object g_2 {
    @JvmStatic
    fun F(platform: Int): String = when (platform) {
        0 -> "Admob"
        1 -> "Max"
        else -> "Unknown($platform)"
    }
}
