/*
 * Screen that shows the discount zone fragment, reading the zone id as an Int from a
 * "/discount/zone/<digits>" link or from an extra the caller supplied.
 */
package com.briveto.app.ui.home.discount

import app.discount.ui.DiscountFragment
import app.util.ComposeUtils
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import kotlin.text.Regex

@SensorsDataIgnoreTrackAppViewScreen
class DiscountActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 处理外部 URL 参数
        intent.data?.let { uri ->
            val name = Regex("/discount/zone/(\\d+)").toPattern()
            val matcher = name.matcher(uri.path ?: "")
            // For a path like "/discount/zone/15", group 1 is "15" and the Int 15 replaces the
            // extra.
            if (matcher.find()) {
                // A digit run beyond the Int range keeps the caller's extra.
                intent.putExtra("discount_id", matcher.group(1)?.toIntOrNull() ?: intent.getIntExtra("discount_id", 0))
            }
        }

        val ft = ComposeUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager)
        // Zero is used when there is neither a matching link nor an extra.
        val discountId = intent.getIntExtra("discount_id", 0)
        val fragment = DiscountFragment().apply {
            arguments = Bundle().apply {
                putInt("discount_id", discountId)
            }
        }
        // The fragment fills the window's content view directly instead of an inflated layout.
        ft.replace(android.R.id.content, fragment, null)
        ft.commit()
    }
}
