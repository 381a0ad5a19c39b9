package com.elritix.data

import app.model.ExchangeData
import app.model.ExchangeHeaderData
import app.model.ExchangeMallList
import com.elritix.data.network.model.ExchangeListModel

/** The app's merged model mappers; kind 7 maps the free-ad exchange list, its total is coins plus vouchers. */
class DataMappers(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        7 -> (p1 as ExchangeListModel).run {
            ExchangeMallList(
                balance, vouchers, ExchangeHeaderData(headerData.price, headerData.subTitle),
                exchangeList.map { ExchangeData(it.id, it.type, it.freeAdTime, it.price, it.title, it.subTitle) },
                balance + vouchers
            )
        }
        else -> throw IllegalArgumentException("no mapper of kind $kind")
    }
}
