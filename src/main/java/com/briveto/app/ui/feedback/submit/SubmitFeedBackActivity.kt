/*
 * Hosts SubmitFeedBackFragment directly in the window's content view and forwards the reply,
 * feed_id and feed_type extras to it as fragment arguments.
 */
package com.briveto.app.ui.feedback.submit

import android.os.Bundle
import app.util.ComposeUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class SubmitFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already holds. Returning
        // early avoids stacking a second copy on top.
        if (savedInstanceState != null) return

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = ComposeUtils.createFragmentTransaction(fragmentManager, fragmentManager)
        val isReply = intent.getBooleanExtra("reply", false)
        // Missing extras default to feed_id 0, feed_type 1 and reply false.
        val feedID = intent.getIntExtra("feed_id", DEFAULT_FLAG)
        val feedType = intent.getIntExtra("feed_type", 1)
        fragmentTransaction.replace(
            android.R.id.content, SubmitFeedBackFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("reply", isReply)
                    putInt("feed_id", feedID)
                    putInt("feed_type", feedType)
                }
            }, null
        )
        fragmentTransaction.commit()
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
