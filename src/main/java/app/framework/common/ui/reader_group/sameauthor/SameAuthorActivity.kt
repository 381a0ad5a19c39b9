/*
 * Hosts SameAuthorFragment full screen: onCreate copies the book id and current-book flag from the
 * launching intent into the fragment's arguments and replaces the content view with it.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.util.ComposeUtils
import app.ui.sameauthor.SameAuthorFragment

@SensorsDataIgnoreTrackAppViewScreen
class SameAuthorActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager).apply {
            // A missing book_id becomes an empty string and a missing flag becomes DEFAULT_VALUE
            // (0), so the fragment always receives both keys.
            val bookId = intent.getStringExtra("book_id") ?: ""
            val isCurrentBook = intent.getIntExtra("is_get_current_book", DEFAULT_VALUE)
            replace(android.R.id.content, SameAuthorFragment().apply {
                arguments = bundleOf(
                    "book_id" to bookId,
                    "is_get_current_book" to isCurrentBook
                )
            }, null)
        }.commit()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
