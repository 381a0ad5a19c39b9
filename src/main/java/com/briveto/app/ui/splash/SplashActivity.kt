/*
 * Entry activity that installs the system splash screen, forwards any deep link in the launch
 * intent, and then hosts SplashFragment unless the activity was only brought to the front.
 */
package com.briveto.app.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import com.briveto.app.TotoroApplication

@SensorsDataIgnoreTrackAppViewScreen
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)

        // 广告自定义深度链接在这里跳转
        intent.data?.run {
            (application as TotoroApplication).lifecycleHelper.apply {
                if (authority.orEmpty() == "deeplink") {
                    onDeepLink(this@run)
                }
                // A deep_link_value query parameter is parsed as its own URI, tagged with ddl_type
                // and forwarded as well, so one intent can yield two onDeepLink calls; runCatching
                // drops any failure while parsing or building.
                runCatching {
                    getQueryParameter("deep_link_value")?.let(Uri::parse)?.run {
                        val afDeepLinkUri = buildUpon()
                            .appendQueryParameter("ddl_type", "19000")
                            .build()
                        onDeepLink(afDeepLinkUri)
                    }
                }
            }
        }
        // Deep links are forwarded before this check, so a launch that merely brings the task
        // forward still delivers them and then closes.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }



        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, SplashFragment(), null)
            commit()
        }
    }
}
