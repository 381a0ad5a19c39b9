/*
 * Lists the chosen feedback images followed by an add tile. Type 0 rows load an image URI through
 * Glide as a 150 by 150 centre-cropped bitmap with a cross-fade and expose a remove button. Type 1
 * rows are the static add layout.
 */
package com.briveto.app.ui.feedback.submit

import android.content.ContentResolver
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obvevel.app.R

class SubmitFeedBackImgAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {
    /**
     * This is kept as a field so outside code can refer to the same add entry that init inserts.
     */
    val addItem = AddItemEntity()
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val uri = (item as SubmitFeedBackImgEntity).imgUri
                // Clicks on the remove button go to the adapter's child-click listener rather than
                // the row.
                helper.addOnClickListener(R.id.item_feed_back_img_remove)

                val crossFade = BitmapTransitionOptions()
                crossFade.crossFade()

                val requestBuilder = Glide.with(mContext!!).asBitmap()
                val loadRequest = requestBuilder.load(uri)
                var request = loadRequest

                // Resource URIs get the builder's extra handling applied
                if (uri != null && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.scheme)) {
                    request = loadRequest
                }

                // The placeholder shows until the bitmap loads, and override limits decoding to
                // 150 by 150 px before the centre crop.
                request
                    .apply(
                        RequestOptions().placeholder(R.drawable.bg_boxing_default_image)
                            .centerCrop()
                            .override(150, 150)
                    )
                    .transition(crossFade)
                    .into(helper.getView<View>(R.id.item_feed_back_img) as ImageView)
            }
            // The add tile needs no binding because its layout is fixed.
            1 -> {}
        }
    }

    init {
        addItemType(0, R.layout.item_feed_back_img)
        addItemType(1, R.layout.item_feed_back_add)
        // The list starts with just the add entry.
        addData(addItem)
    }
}
