/*
 * Shows BookIndexFragment as the whole content of the activity and hands it the book id read from
 * the launching intent. start builds that intent.
 */
package com.briveto.app.ui.bookdetail.index

import android.os.Bundle

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class BookIndexActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // A missing extra becomes an empty string, so the fragment always receives a non-null
        // book_id.
        val bookId = intent.getStringExtra("book_id") ?: ""
        val fragment = BookIndexFragment().apply {
            arguments = Bundle().apply {
                putString("book_id", bookId)
            }
        }
        // This runs on every onCreate, including recreation, so a restored fragment in the content
        // view is replaced with a fresh one.
        fragmentTransaction.replace(android.R.id.content, fragment, null)
        fragmentTransaction.commit()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        fun start(context: android.content.Context, bookId: String) {
            context.startActivity(android.content.Intent(context, BookIndexActivity::class.java).putExtra("book_id", bookId))
        }
    }
}
