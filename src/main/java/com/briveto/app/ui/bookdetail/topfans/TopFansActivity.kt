/*
 * Hosts TopFansFragment over the whole screen, passing on the book_id extra, and inflates no
 * layout of its own.
 */
package com.briveto.app.ui.bookdetail.topfans

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.util.ComposeUtils

@SensorsDataIgnoreTrackAppViewScreen
class TopFansActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ft = ComposeUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager)
        // A missing extra becomes an empty string, so the fragment always receives a book_id
        // argument.
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fragment = TopFansFragment()
        fragment.arguments = Bundle().apply {
            putString("book_id", bookId)
        }
        // android.R.id.content is the window's content root, so the fragment fills the activity.
        ft.replace(android.R.id.content, fragment, null)
        ft.commit()
    }

    companion object {
        const val DEFAULT = 0
    }
}
