/*
 * Shows ReadingPreferenceFragment as the activity's whole content. The annotation opts the screen
 * out of the analytics SDK's automatic screen-view tracking.
 */
package com.briveto.app.ui.reading_preference

import android.os.Bundle
import app.util.ComposeUtils
import app.readpreference.ReadingPreferenceFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class ReadingPreferenceActivity : BaseActivity() {

    companion object {
        const val initialTab = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager).apply {
            // Uses replace rather than add, so recreating the activity does not stack a second
            // fragment.
            replace(android.R.id.content, ReadingPreferenceFragment(), null)
            commit()
        }

    }
}
