/*
 * Hosts GiftWallFragment as the whole content view and hands it the book_id extra as a fragment
 * argument.
 */
package com.briveto.app.ui.gift.giftwall

import android.os.Bundle

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class GiftWallActivity : BaseActivity() {

    companion object {
        /**
         * Used only as the fallback book id when the starting intent has no book_id extra.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        // A missing extra becomes the default value "0", so the fragment always receives a
        // numeric id.
        val bookId = intent.getStringExtra("book_id") ?: DEFAULT_VALUE.toString()
        transaction.add(
            android.R.id.content,
            GiftWallFragment().apply {
                arguments = Bundle().apply {
                    this.putString("book_id", bookId)
                }
            }
        )
        // The fragment is attached when the manager runs the committed transaction, not during
        // this call.
        transaction.commit()
    }
}
