/*
 * Hosts the feedback detail screen: it reads the feedback id from the launching intent and places
 * a FeedBackDetailFragment, carrying that id in its arguments, over the whole content view.
 */
package com.briveto.app.ui.feedback.detail

import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        // A missing extra becomes 0.
        val feedId = intent.getIntExtra("feed_id", 0)
        transaction.replace(android.R.id.content, FeedBackDetailFragment().apply {
            arguments = bundleOf("feed_id" to feedId)
        }, null)
        transaction.commit()
    }
}
