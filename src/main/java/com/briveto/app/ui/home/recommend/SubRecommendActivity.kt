/*
 * Hosts SubRecommendFragment in the content area and passes it a recommend_id read from a
 * "/recommend/<digits>" deep-link path, or else from the intent extra.
 */
package com.briveto.app.ui.home.recommend

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import app.recommend2.SubRecommendFragment

@SensorsDataIgnoreTrackAppViewScreen
class SubRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            val p = Regex("/recommend/(\\d+)").toPattern()
            val m = p.matcher(it.path ?: "")
            if (m.find()) {
                // "/recommend/7" gives 7; digits too large for an Int make toInt throw
                // NumberFormatException.
                val id = m.group(1)?.toInt() ?: intent.getIntExtra("recommend_id", -1)
                intent.putExtra("recommend_id", id)
            }
        }

        supportFragmentManager.commit {
            replace(android.R.id.content, SubRecommendFragment().apply {

                // The fragment receives -1 when neither the path nor the extra supplies an id.
                arguments = bundleOf("recommend_id" to intent.getIntExtra("recommend_id", -1))
            })
        }
    }
}
