/*
 * Opens the home "more" recommendation list in a MoreRecommendFragment that fills the content
 * area. It takes tj_id from a deep-link path when one is present and otherwise from the intent
 * extra.
 */
package com.briveto.app.ui.home.more

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import recommend.MoreRecommendFragment

/*
 * @Description 首页更多 Activity
 */
@SensorsDataIgnoreTrackAppViewScreen
class HomeMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            // find() matches anywhere in the path, so "/x/more/42" yields tj_id "42"; a path
            // without digits after /more/ leaves the extra unchanged.
            val p = Regex("/more/(\\d+)").toPattern()
            val m = p.matcher(it.path ?: "")
            if (m.find()) {
                intent.putExtra("tj_id", m.group(1) ?: intent.getStringExtra("tj_id"))
            }
        }
        supportFragmentManager.commit {
            val tjId = intent.getStringExtra("tj_id") ?: ""
            replace(
                android.R.id.content,
                MoreRecommendFragment()
                    .apply { arguments = bundleOf("tj_id" to tjId) })
        }
    }
}
