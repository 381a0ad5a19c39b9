package app.device

/** The device's system properties. */
object DeviceProperties {

    /** The system property [key] (android.os.SystemProperties), or null when it can't be read. */
    @JvmStatic
    fun getSystemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }
}
