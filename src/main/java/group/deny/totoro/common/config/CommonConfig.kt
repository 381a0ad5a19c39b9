/*
 * Sets up process-wide settings from a Context when the app starts. initCommon runs Identity.init
 * before it reads Identity.sId. It then takes the channel and media source from the "channel"
 * preferences, reads the version name, and creates cache folders. Last, it publishes a configured
 * reading option through CharClasses. cachePath is lateinit, so reading it before initCommon
 * finishes throws.
 */
package group.deny.totoro.common.config

import android.content.Context
import android.content.pm.PackageManager
import theme.ThemeResolver
import preferences.CharClasses
import app.util6.CommonUtils.dpToPixels
import app.util6.CommonUtils.spToPixelsFloat
import java.io.File

object CommonConfig {

    var versionName: String = ""
    var channel: String = "1"
    var mediaSource: String = ""
    lateinit var cachePath: String
    var deviceId: String = ""
    val list = ArrayList<Any>()
    var useChannel: Boolean = true

    suspend fun initCommon(context: Context) {

        Identity.init(context)
        // This read works because Identity.init above has set sId or has thrown.
        CommonConfig.deviceId = Identity.sId

        // When useChannel is false, channel and mediaSource keep whatever values they already
        // hold.
        if (useChannel) {
            val channelPrefs = context.getSharedPreferences("channel", Context.MODE_PRIVATE)
            val fc = channelPrefs.getString("fc", "1")!!
            // A stored "fc" of "7" gives channel "7". A missing key falls back to the default "1".
            if (fc == "1") {
                channel = "1"
            } else {
                channel = fc.toString()
            }

            mediaSource = channelPrefs.getString("media_source", "")!!
        }

        // If the package lookup fails, the trace is printed and versionName keeps its earlier
        // value.
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            // PackageInfo.versionName can be null, which is stored here as "".
            versionName = pi.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        cachePath = context.cacheDir.absolutePath;
        // mkdirs also creates any missing parent folders, and its boolean result is not checked.
        val mImgCacheFolder = File(context.cacheDir, "hai/cache")
        if (!mImgCacheFolder.exists()) {
            mImgCacheFolder.mkdirs();
        }
        val mImgCacheFolder2 = File(context.filesDir, "HotNovel")
        if (!mImgCacheFolder2.exists()) {
            mImgCacheFolder2.mkdirs();
        }
        // Starts from the option that CharClasses builds for the resolved theme, then overrides
        // the sizes and spacing below.
        val settings = CharClasses.createOption(ThemeResolver.themeFor(""))
        // spToPixelsFloat gives a float, and toInt truncates it. A result of 44.9 becomes 44.
        settings.primaryFontSize = spToPixelsFloat(22.0f).toInt()
        settings.lineSpaceExtra = dpToPixels(20)
        settings.paragraphSpaceExtra = 0
        settings.paragraphSpaceMulti = 2.2f
        // The page's margins and header/footer text size, as the settings store's defaults give them (OptionLoader.buildDefaultOption).
        settings.marginTop = dpToPixels(8)
        settings.marginStart = dpToPixels(16)
        settings.marginEnd = dpToPixels(16)
        settings.marginBottom = dpToPixels(8)
        settings.headerMarginTop = dpToPixels(32)
        settings.headerMarginBottom = dpToPixels(32)
        settings.marginTopExtra = dpToPixels(24)
        settings.secondaryFontSize = spToPixelsFloat(12.0f).toInt()
        settings.indent = false
        settings.justify = false
        // The option is stored only after every field above is set.
        CharClasses.option = settings
    }

    /** The app config's forced-ad entries (ForceAdConfig), which the reader reads from [list]: they replace the earlier ones. */
    fun setPolicyInfo(configs: List<Any>) {
        // The list is cleared before the new entries are added, so an empty configs list leaves it
        // empty.
        list.clear()
        list.addAll(configs)
    }

}
