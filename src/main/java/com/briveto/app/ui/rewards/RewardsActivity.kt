/*
 * Hosts the rewards fragment full-screen, passing it the launching intent's URI path and a flag
 * that shows the toolbar. It sets result code 1001 at creation, so a caller receives that code
 * unless the fragment's toolbar navigation replaces it with RESULT_CANCELED before finishing.
 */
package com.briveto.app.ui.rewards

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class RewardsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = Activity.RESULT_CANCELED

        /**
         * Opens the rewards centre on its first tab.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, RewardsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(1001, Intent())
        // A missing URI or path becomes an empty string, which makes the fragment open its first
        // page.
        val asActivity = intent.data?.path ?: ""
        supportFragmentManager.beginTransaction().replace(android.R.id.content, RewardsFragment().apply {
            arguments = bundleOf("path" to asActivity, "showTitle" to true)
        }).commit()
    }

}
