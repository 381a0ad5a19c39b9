package com.evbetor.app.ui.account.subpaylog

import com.evbetor.app.ui.account.rewardlog.AbsRecordViewModel
import io.reactivex.functions.Consumer

/** A book's next page of chapter purchases (month headers and rows): added to the list, which then shows. */
class RecordsConsumer(private val fragment: ChapterSubscribeFragment) : Consumer<List<AbsRecordViewModel.Record>> {
    override fun accept(records: List<AbsRecordViewModel.Record>) {
        fragment.adapter.addData(records)
        fragment.loadData()
    }
}
