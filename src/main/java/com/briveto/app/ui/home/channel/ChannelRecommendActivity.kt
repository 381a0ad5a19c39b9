/*
 * Screen that shows the channel recommendation fragment full screen, taking the channel id either
 * from an incoming link or from an extra set by the caller.
 */
package com.briveto.app.ui.home.channel

import app.channel.recommend.ChannelRecommendFragment
import app.util.ComposeUtils
import android.os.Bundle
import androidx.core.os.bundleOf
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.briveto.app.BaseActivity
import kotlin.text.Regex

@SensorsDataIgnoreTrackAppViewScreen
class ChannelRecommendActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 处理外部 URL 参数
        intent.data?.let { uri ->
            val name = Regex("/channel/(\\d+)").toPattern()
            val matcher = name.matcher(uri.path ?: "")
            // find matches anywhere in the path, so "/app/channel/42/list" yields "42" and
            // overwrites any channel_id extra already present; a null path becomes "" and matches
            // nothing.
            if (matcher.find()) {
                intent.putExtra("channel_id", matcher.group(1))
            }
        }

        val ft = ComposeUtils.createFragmentTransaction(supportFragmentManager, supportFragmentManager)
        // With neither a link match nor an extra, the fragment receives an empty string as its id.
        val channelId = intent.getStringExtra("channel_id")
            ?: ""
        val fragment = ChannelRecommendFragment().apply {
            arguments = bundleOf("channel_id" to channelId)
        }
        // The fragment is placed straight into the window's content view, so no layout is inflated
        // for this activity.
        ft.replace(android.R.id.content, fragment, null)
        ft.commit()
    }

}
