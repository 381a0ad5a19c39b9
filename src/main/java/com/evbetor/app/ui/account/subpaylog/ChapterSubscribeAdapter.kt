/*
 * Binds chapter subscription cost records to a sectioned list. Header rows put the record's header
 * text into a bare TextView. Detail rows unpack a CostDetailModel into the chapter title, date,
 * time, coin and premium amounts, and two optional markers. ChapterSubscribeFragment fills this
 * adapter and opens details for rows marked as batches.
 */
package com.evbetor.app.ui.account.subpaylog

import android.widget.TextView
import app.util6.CommonUtils
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.evbetor.app.ui.account.rewardlog.AbsRecordViewModel
import com.elritix.data.network.model.CostDetailModel as CostDetail

class ChapterSubscribeAdapter :
    BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder>(
        R.layout.item_record_detail,
        R.layout.item_record_header,
        mutableListOf()
    ) {

    override fun convertHead(helper: BaseViewHolder, item: AbsRecordViewModel.Record?) {
        (helper.itemView as TextView).text = item?.header
    }

    override fun convert(helper: BaseViewHolder, item: AbsRecordViewModel.Record) {
        // Detail rows must carry a CostDetailModel in t, because any other payload makes this cast
        // throw.
        val costDetail = item.t as CostDetail
        val context = helper.itemView.context
        helper.setText(R.id.item_record_detail_name, costDetail.chapterTitle)
        // costTime is multiplied by 1000, so it is taken as seconds. Characters 5 to 10 of the
        // formatted string go to the date field, and everything from index 11 goes to the time
        // field.
        helper.setText(
            R.id.item_record_time_date,
            CommonUtils.formatDatetime(costDetail.costTime * 1000L).substring(5, 11)
        )
        helper.setText(
            R.id.item_record_time_second,
            CommonUtils.formatDatetime(costDetail.costTime * 1000L).substring(11)
        )

        helper.setText(
            R.id.item_record_detail_coin,
            "${costDetail.coin}${context.getString(R.string.coin_unit)}"
        )

        // setGone shows the discount label only when discountCoin is above zero. Otherwise the
        // label is removed from layout.
        helper.setText(
            R.id.item_record_detail_premium,
            "${costDetail.premium}${context.getString(R.string.premium_unit)}"
        ).setGone(R.id.item_record_detail_discount_label, costDetail.discountCoin > 0)

        // The "more" marker appears only when batch == 1, which are the same rows the fragment
        // opens as batch details.
        helper.setGone(R.id.item_record_detail_more, costDetail.batch == 1)
    }
}
