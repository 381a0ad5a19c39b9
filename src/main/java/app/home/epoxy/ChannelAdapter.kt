/*
 * Binds each Channel into a BaseQuickAdapter row: the name goes into channel_name, and Glide loads
 * img into channel_cover, with the rectangular placeholder shown while loading and on failure.
 */
package app.home.epoxy

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.model.Channel
import app.image.ImageOptions

class ChannelAdapter(layoutResId: Int) : BaseQuickAdapter<Channel, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Channel) {
        holder.setText(R.id.channel_name, item.channelName)
        Glide.with(mContext)
            .load(item.img)
            .placeholder(R.drawable.placeholder_rect)
            .error(R.drawable.placeholder_rect)
            .transition(ImageOptions.create())
            .into(holder.getView<ImageView>(R.id.channel_cover))
    }
}
