/*
 * Hosts a ReadEndFragment filling the content area and passes on the book id extra, which becomes
 * -1 when the intent lacks it.
 */
package com.briveto.app.ui.reader.end

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class EndActivity : BaseActivity() {
    private var bookId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bookId = intent.getIntExtra("book_id", -1)
        // replace keeps a single fragment when a recreated activity restores the previous one.
        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReadEndFragment().apply { arguments = Bundle().apply { putInt("book_id", bookId) } })
                .commit()
    }
}
