/*
 * Shows a book's detail screen by hosting BookDetailFragment in the content view. The book id and
 * source page come either from intent extras set by start or from a deep link URI. The URI path
 * only sets bookId and sourcePage, so recommendId and rankType keep their defaults there.
 */
package com.briveto.app.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class BookDetailActivity : BaseActivity() {

    private var bookId: String = ""
    private var sourcePage: String = "other"
    private var recommendId: Int = 0
    private var rankType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // With no data URI the extras come from start. A missing source_page here becomes an empty
        // string, not the field's default "other".
        if (uri == null) {
            bookId = intent.getStringExtra("book_id") ?: ""
            sourcePage = intent.getStringExtra("source_page") ?: ""
            recommendId = intent.getIntExtra("recommend_id", 0)
            rankType = intent.getStringExtra("rank_type") ?: ""
        } else {
            // For a URI such as .../novel/detail/123?source_page=home, group 1 gives 123 and
            // sourcePage becomes home. With no match, bookId stays empty.
            val pattern = Pattern.compile("/novel/detail/(\\d+)")
            val matcher = pattern.matcher(uri.toString())
            if (matcher.find()) {
                bookId = matcher.group(1) ?: ""
            }
            uri.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, BookDetailFragment.create(bookId, sourcePage, recommendId, rankType), null)
                .commit()
        }
    }

    companion object {
        /** The source page a start names when its caller gives none. */
        const val DEFAULT = "other"

        /** Opens a book's detail, with the extras onCreate reads. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bookId: String, recommendId: Int = 0, sourcePage: String = DEFAULT, rankType: String = "") {
            context.startActivity(Intent(context, BookDetailActivity::class.java)
                .putExtra("book_id", bookId)
                .putExtra("source_page", sourcePage)
                .putExtra("recommend_id", recommendId)
                .putExtra("rank_type", rankType))
        }
    }
}
