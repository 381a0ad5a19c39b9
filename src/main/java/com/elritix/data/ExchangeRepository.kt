package com.elritix.data

import com.elritix.data.network.model.ExchangeListModel
import com.elritix.data.transform.ExceptionTransform
import contract.ExchangeContract
import io.reactivex.Single
import app.api2.ApiService

class ExchangeRepository(
    val coreStore: CoreStore,
    type: Int
) : ExchangeContract {

    /**
     * Loads the free ad list, resolves its errors as the shared transformer does, then maps the
     * result through DataMappers(7).
     */
    fun loadExchangeList(): Single<*> {
        val exchangeList: Single<ExchangeListModel> = (coreStore.apiService.b as ApiService).getFreeAdList()
        val composed = exchangeList.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        return composed.map(DelegatingFunction(DataMappers(7), 22))
    }

    /** The splash's operation as cached by SplashActCacheListener: its key is the user's and the language's. */
    fun actSplashKey() = coreStore.userId().toString() + ":act_splash:" + coreStore.preferences.language()

    /** No operation to show: the stored splash entry goes. */
    fun clearActSplash() {
        coreStore.preferences.putString(actSplashKey(), "")
    }
}
