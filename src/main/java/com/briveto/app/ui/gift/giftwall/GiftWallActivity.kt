package com.briveto.app.ui.gift.giftwall

import android.os.Bundle

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class GiftWallActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        // A missing extra becomes an empty string, which is non-null, so the fragment keeps it and
        // does not fall back to "0".
        val bookId = intent.getStringExtra("book_id") ?: ""
        transaction.add(
            android.R.id.content,
            GiftWallFragment().apply {
                arguments = Bundle().apply {
                    this.putString("book_id", bookId)
                }
            }
        )
        transaction.commit()
    }
}
