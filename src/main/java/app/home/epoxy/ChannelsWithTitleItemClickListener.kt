/*
 * Forwards a tap to the ChannelsWithTitleItem's listener, if one is set, with the app_link and
 * title of recommend.hot_channels at the tapped position. The arguments are only evaluated when
 * the listener is non-null, and adapter rows must line up with hot_channels order.
 */
package app.home.epoxy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.briveto.app.ui.home.epoxy_models.ChannelsWithTitleItem

class ChannelsWithTitleItemClickListener(val channelsWithTitleItem: ChannelsWithTitleItem): OnItemClickListener(){
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

        channelsWithTitleItem.listener?.invoke(channelsWithTitleItem.recommend.hot_channels[position].app_link,channelsWithTitleItem.recommend.hot_channels[position].title)

    }
}
