package com.evbetor.app.ui.account.subscribe

import com.elritix.data.network.model.CostBookModel
import io.reactivex.functions.Consumer

/** A page of purchased books: added to the list. */
class RecordsConsumer<T : List<CostBookModel>>(private val fragment: SubscribeRecordFragment) : Consumer<T> {
    override fun accept(records: T) {
        SubscribeRecordFragment.getAdapter(fragment).addData(records)
    }
}
