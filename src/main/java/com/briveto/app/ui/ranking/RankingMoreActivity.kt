/*
 * Opens the ranking screen for one rank id by hosting a RankingMoreFragment as the whole content
 * view, with the id passed as its rank_id argument.
 */
package com.briveto.app.ui.ranking

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.briveto.app.BaseActivity

class RankingMoreActivity : BaseActivity() {

    var rankId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A data URI takes precedence over the extra. The path segment after /ranking/ is parsed,
        // so /ranking/12 gives 12. A missing or non-numeric segment gives 0, with no fall back to
        // the extra.
        rankId = intent.data?.let { uri ->
            val regexRankId = """/ranking/([^/]+)""".toRegex().toPattern()
            val matcher = regexRankId.matcher(uri.path ?: "")
            if (matcher.find())
                matcher.group(1)?.toIntOrNull() ?: 0
            else
                0
        } ?: kotlin.run {
            intent.getIntExtra("rank_id", 0)
        }

        supportFragmentManager.commit {

            val fragment = RankingMoreFragment().apply {
                arguments = bundleOf(
                    "rank_id" to rankId
                )
            }

            replace(android.R.id.content, fragment)
        }
    }

}
