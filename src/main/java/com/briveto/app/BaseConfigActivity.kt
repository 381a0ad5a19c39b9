/*
 * Forces the app-wide locale onto each activity's context before it attaches. It also pins the
 * font scale to 1 when the "settings_system_font" preference is turned off. On every resume it
 * shows a toast when the auth interceptor's server time offset is more than 300 in either
 * direction. It then reapplies the transparent status bar and updates the system bars from
 * fullScreen.
 */
package com.briveto.app

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import com.obvevel.app.R
import app.tls.setTransparentStatusBar
import app.core2.AppGlobals
import java.util.Locale
import kotlin.math.abs
import app.network2.AuthHeaderInterceptor
import preferences.CharClasses
import systembars.SystemBarsHelper
import util.ToastUtils

abstract class BaseConfigActivity : AppCompatActivity() {

    /**
     * updateSystemBars receives the negation of this flag.
     */
    var fullScreen = false

    public final override fun attachBaseContext(base: Context) {
        val locale = AppGlobals.locale
        try {
            Locale.setDefault(locale)
        } catch (e: Exception) {
            // ignored
        }
        val configuration: Configuration = base.resources.configuration
        configuration.setLocale(locale)
        // The default is true, so the font scale is only overridden once the preference is
        // explicitly stored as false.
        if (!CharClasses.mPreferences.getBoolean("settings_system_font", true)) {
            configuration.fontScale = 1f
        }
        @Suppress("DEPRECATION")
        base.resources.updateConfiguration(configuration, base.resources.displayMetrics)
        super.attachBaseContext(base.createConfigurationContext(configuration))
    }

    public override fun onResume() {
        super.onResume()
        checkTime()
        window.setTransparentStatusBar()
        SystemBarsHelper.updateSystemBars(window, fullScreen.not())
    }

    private fun checkTime() {
        val serverTime = (AppGlobals.store.apiService.client.authInterceptor.value as AuthHeaderInterceptor).serverTimeOffset
        // abs makes offsets of 301 and -301 both warn, while exactly 300 stays silent.
        if (abs(serverTime) > 300) {
            ToastUtils.showToast(this, getString(R.string.error_wrong_system_time))
        }
    }

}
