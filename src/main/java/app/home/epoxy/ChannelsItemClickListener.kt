/*
 * Turns a tap on a row into a call of the ChannelsItem's listener, if one is set, with the appLink
 * and channelName of recommend.channels at that position, so adapter row order must match that
 * list.
 */
package app.home.epoxy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.briveto.app.ui.home.epoxy_models.ChannelsItem

class ChannelsItemClickListener(val channelsItem: ChannelsItem): OnItemClickListener(){
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

        channelsItem.listener?.invoke(channelsItem.recommend.channels[position].appLink,channelsItem.recommend.channels[position].channelName)

    }
}
