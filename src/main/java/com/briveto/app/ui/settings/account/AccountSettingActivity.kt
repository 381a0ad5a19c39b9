/*
 * Hosts AccountSettingFragment in the activity's content view, and start launches the activity
 * from any Context. The annotation excludes this screen from automatic screen-view tracking.
 */
package com.briveto.app.ui.settings.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class AccountSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing fragment, and adding again would create a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, AccountSettingFragment(), null)
        }
    }
    companion object{
        const val DEFAULT_VALUE: Int = 0

        /** The account settings (the settings' account row). */
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSettingActivity::class.java))
        }
    }
}
