/*
 * Shows the book list for one tag in a TagBookListFragment. It reads keyword and section_id from
 * deep-link query parameters when the intent has a data Uri, and from extras otherwise; start
 * launches it through extras.
 */
package com.briveto.app.ui.home.tag

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import tagbook.ui.TagBookListFragment

/*
 * @Description 进入标签后的页面的Activity
 */
@SensorsDataIgnoreTrackAppViewScreen
class TagBookListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        // When there is a data Uri, the extras are ignored entirely; a missing keyword becomes an
        // empty string, while a missing section_id stays null in the arguments.
        val keyword = (if (data == null) intent.getStringExtra("keyword") else data.getQueryParameter("keyword")) ?: ""
        val sectionId = if (data == null) intent.getStringExtra("section_id") else data.getQueryParameter("section_id")

        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                TagBookListFragment().apply {
                    arguments = bundleOf(
                        "keyword" to keyword,
                        "section_id" to sectionId
                    )
                }
            )
        }
    }

    companion object {
        /** Opens the books of [keyword], a tag, in the section [sectionId] (null: the current one). */
        @JvmStatic
        fun start(context: Context, keyword: String, sectionId: String?) {
            // No data Uri is set here, so onCreate takes the extras branch.
            context.startActivity(Intent(context, TagBookListActivity::class.java).putExtra("keyword", keyword).putExtra("section_id", sectionId))
        }
    }
}
