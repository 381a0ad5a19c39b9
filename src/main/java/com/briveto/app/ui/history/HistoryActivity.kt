/*
 * Hosts HistoryFragment as the whole content view and is opened through start; the annotation
 * keeps the Sensors SDK from auto-tracking this activity's screen view.
 */
package com.briveto.app.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class HistoryActivity : com.briveto.app.BaseActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val supportFragmentManager=supportFragmentManager
		val subFragmentManager = supportFragmentManager.beginTransaction()
		// The fragment goes straight into android.R.id.content, so no layout is needed; this runs
		// on every onCreate, replacing any fragment that was restored.
		subFragmentManager.replace(android.R.id.content, HistoryFragment(), null as String?)
		subFragmentManager.commit()
	}

	companion object {
		/** Opens the reading history. */
		fun start(context: Context) {
			context.startActivity(Intent(context, HistoryActivity::class.java))
		}
	}

}
