/*
 * Binds per-book subscription records into list rows showing the cover image, book name, purchase
 * date, a count line and the combined coin and premium cost. Whole-book subscriptions differ from
 * chapter purchases in the count text and in the visibility of the detail link. Taps on that link
 * go to the adapter's child click listener.
 */
package com.evbetor.app.ui.account.subscribe

import android.widget.ImageView
import app.util6.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.elritix.data.network.model.CostBookModel as SubscribeRecord

class SubscribeRecordAdapter : BaseQuickAdapter<SubscribeRecord, BaseViewHolder>(
    R.layout.item_subscribe_record,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: SubscribeRecord) {
        val context = helper.itemView.context
        val cover = helper.getView<ImageView>(R.id.item_subscribe_record_cover)
        // A missing cover object or vertical URL is replaced by an empty string. The image is
        // center-cropped, with placeholder and error drawables set.
        val url = Glide.with(context)
            .asDrawable()
            .load(item.bookCover?.vert ?: "")
            .apply(RequestOptions().centerCrop())
            .apply(
                RequestOptions().placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.book_error_cover)
            )
        url.into(cover)

        // setVisible makes the detail link invisible but keeps its space for whole-book
        // subscriptions, and shows it for all other records.
        if (item.entireSubscription) {
            helper.setVisible(R.id.item_subscribe_record_detail, false)
        } else {
            helper.setVisible(R.id.item_subscribe_record_detail, true)
        }

        helper.setVisible(R.id.item_record_detail_discount_label, item.isDiscount)

        // Whole-book rows use a fixed hint, while other rows format costNum into the chapter hint.
        val countText = if (item.entireSubscription) {
            mContext.getString(R.string.subscribe_book_hint)
        } else {
            String.format(mContext.getString(R.string.subscribe_chapter_hint), item.costNum)
        }

        // Zero amounts are left out. Coin 5 with premium 3 gives "5" plus the coin unit, then "+3"
        // plus the premium unit. Coin 0 with premium 3 gives only the premium part, and both zero
        // leave the text empty.
        var coinCost = ""
        if (item.coin != 0) {
            coinCost = "" + item.coin + context.getString(R.string.coin_unit)
        }
        if (item.premium != 0) {
            val text = "${item.premium}${context.getString(R.string.premium_unit)}"
            coinCost += "${if (coinCost.isEmpty()) "" else "+"}$text"
        }
        val time2 =
            CommonUtils.formatDatetime(item.costTime * 1000L, "yyyy-MM-dd").split("\\s+")[0]
        // addOnClickListener sends taps on the detail link to the adapter's child click listener
        // rather than the row's item click.
        helper.setText(R.id.item_subscribe_record_title, item.bookName)
            .addOnClickListener(R.id.item_subscribe_record_detail)
            .setText(R.id.item_subscribe_record_time, time2)
            .setText(R.id.item_subscribe_record_count, countText)
            .setText(R.id.item_subscribe_record_coin, coinCost)
    }

}
