/*
 * Hosts the nickname editing screen: it sets a shared layout and places a NickNameFragment in the
 * window's content view. The companion's start method opens the screen from any Context.
 */
package com.briveto.app.ui.profile.nickname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obvevel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class NickNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, NickNameFragment(), null)
            commit()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Opens the nickname page. */
        fun start(context: Context) {
            context.startActivity(Intent(context, NickNameActivity::class.java))
        }
    }
}
