package com.elritix.data

import app.model.ExchangeData
import app.model.ExchangeHeaderData
import app.model.ExchangeMallList
import app.model.ChapterDownloadList
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.ExchangeListModel

/**
 * The app's merged model mappers; kind 7 maps the free-ad exchange list, its total is coins plus vouchers;
 * 17 a chapter's batch download choices, 19 a page of the reader's free (reserved) chapters.
 */
class DataMappers(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(model: Any?): Any? = when (kind) {
        7 -> (model as ExchangeListModel).run {
            ExchangeMallList(
                balance, vouchers, ExchangeHeaderData(headerData.price, headerData.subTitle),
                exchangeList.map { ExchangeData(it.id, it.type, it.freeAdTime, it.price, it.title, it.subTitle) },
                balance + vouchers
            )
        }
        17 -> (model as ChapterDownloadListModel).run { ChapterDownloadList(data, wholeSubscribe, dedicatedPremium, defaultSelected) }
        19 -> (model as PaginationModel<*>).run { Pagination(data, total, next, allTotal, null) }
        else -> throw IllegalArgumentException("no mapper of kind $kind")
    }
}
