/*
 * Binds reward records to a sectioned list. Header rows are plain TextViews showing the record's
 * header. Detail rows read a RewardDetailModel from the record's t field and fill in its book
 * name, split time text, coin cost and premium cost, each cost followed by its unit string.
 */
package com.evbetor.app.ui.account.rewardlog

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obvevel.app.R
import com.elritix.data.network.model.RewardDetailModel as RewardDetail
import v1.b.f.a.r.c.x1_2

class RewardAdapter : BaseSectionQuickAdapter<AbsRecordViewModel.Record, BaseViewHolder>(R.layout.item_record_detail, R.layout.item_record_header, ArrayList()) {
    override fun convertHead(helper: BaseViewHolder, item: AbsRecordViewModel.Record?) {
        (helper.itemView as TextView).text = item?.header
    }

    override fun convert(helper: BaseViewHolder, item: AbsRecordViewModel.Record?) {
        // Throws if item is null or t holds another type, so detail records must wrap a
        // RewardDetailModel.
        val cost = item?.t as RewardDetail

        val context = helper.itemView.context

        helper.setText(R.id.item_record_detail_name, cost.bookName)

        // costTime is multiplied by 1000 in Long arithmetic. The x1_2.q0 result is split twice:
        // characters 5 to 10 go to the date field and everything from 11 on goes to the second
        // field. substring throws if that string is shorter than 11 characters.
        var date = x1_2.q0(cost.costTime * 1000L)
        date = date.substring(5, 11)
        helper.setText(R.id.item_record_time_date, date)

        date = x1_2.q0(cost.costTime * 1000L)
        date = date.substring(11)
        helper.setText(R.id.item_record_time_second, date)

        // Amounts are shown by plain concatenation, for example a cost of 30 followed directly by
        // the coin unit string.
        helper.setText(R.id.item_record_detail_coin, cost.costCoin.toString() + context.getString(R.string.coin_unit))
        helper.setText(R.id.item_record_detail_premium, cost.costPremium.toString() + context.getString(R.string.premium_unit))
    }
}
