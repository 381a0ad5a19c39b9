package com.elritix.data

import app.model.StoreRecommend
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

public class StoreRecommendRepository(val coreStore: CoreStore) {
    /**
     * Freshness window for the cached discover channel list: 5 minutes, which is 300,000 ms.
     */
    val cacheTtlMillis: Long = TimeUnit.MINUTES.toMillis(5L)
    val initialDelayMillis: Long = TimeUnit.SECONDS.toMillis(0L)

    /** One page of a discount row (v1/recommend.discoun_book): pageNumber is the row's id, pageSize the next id. */
    fun fetchRecommend(pageNumber: Int, pageSize: Int): Single<StoreRecommend> = run {
        val single = coreStore.getRemote().getDiscountBook(pageNumber, 10, pageSize)
        // Error responses are resumed as the resolved server error before the result is mapped.
        // The mapping step therefore sees only successful bodies.
        val resumed = single.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        val mapper = ModelMapper(3)
        resumed.map { mapper(it) as StoreRecommend }
    }

    /** Reports a book click (v1/cr/report/bookClick) with the worker's parameters. */
    fun sendEvent(params: Map<String, String>): Completable = coreStore.getRemote().reportBookClick(params)
}
