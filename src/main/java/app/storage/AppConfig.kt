/*
 * Holds process-wide settings in a companion object; every lateinit field throws if it is read
 * before startup assigns it, while versionCode starts as "1".
 */
package app.storage

import com.briveto.app.TotoroApplication

abstract class AppConfig() {
    companion object {
        val reservedNames = hashSetOf<String>("native")
        lateinit var application: TotoroApplication
        lateinit var filesDirPath: String
        lateinit var cacheDirPath: String
        lateinit var ROOT_DIR_PATH: String
        lateinit var userAgent: String
        lateinit var deviceId: String
        var versionCode: String = "1"
        lateinit var channelName: String
        lateinit var buildType: String
        lateinit var buildFlavor: String
    }
}
