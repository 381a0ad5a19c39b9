/*
 * Hosts UserFeedBackFragment as the whole content view, replacing whatever fragment sits in
 * android.R.id.content on every onCreate, including recreation after a configuration change.
 */
package com.briveto.app.ui.feedback.user

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class UserFeedBackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UserFeedBackFragment())
                .commit()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
