package com.elritix.data

import androidx.fragment.app.u0_2
import com.elritix.data.network.model.ExchangeListModel
import common.RxHelper
import contract.ExchangeContract
import io.reactivex.Single
import app.api2.ApiService
import transform.ComposeTransformer

class ExchangeRepository(
    private val coreStore: CoreStore,
    type: Int
) : ExchangeContract {

    /**
     * Loads the free ad list, composes it with the shared transformer, then maps the result
     * through DataMappers(7).
     */
    fun loadExchangeList(): Single<*> {
        val exchangeList: Single<ExchangeListModel> = (coreStore.apiService.b as ApiService).getFreeAdList()
        val resolver = RxHelper.lazyResolver
        val transformer = u0_2.v(exchangeList, exchangeList, "it")
        val composed = exchangeList.onErrorResumeNext(ComposeTransformer(transformer, 16))
        return composed.map(RxFunctionWrapper(DataMappers(7), 22))
    }
}
