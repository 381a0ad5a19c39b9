/*
 * Binds each StoreRecommendBanner row: Glide loads item.img into the channel_cover image and shows
 * placeholder_rect while loading and on failure, and channel_name shows item.title.
 */
package app.home.epoxy

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import app.model.StoreRecommendBanner

class ChannelAdapter2(layoutResId: Int):
    BaseQuickAdapter<StoreRecommendBanner, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: StoreRecommendBanner) {
        Glide.with(mContext)
            .load(item.img)
            .placeholder(R.drawable.placeholder_rect)
            .error(R.drawable.placeholder_rect)
            .into(helper.getView<View>(R.id.channel_cover) as ImageView)
        helper.setText(R.id.channel_name,item.title)
    }
}
