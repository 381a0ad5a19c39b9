/*
 * Hosts the settings screen. start launches it, and onCreate sets a layout, then puts a new
 * SettingsFragment into the window's content container.
 */
package com.briveto.app.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class SettingsActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // This runs on every onCreate, including recreation, and each time it replaces any
        // restored fragment with a new one.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, SettingsFragment())
            .commit()
    }
}
