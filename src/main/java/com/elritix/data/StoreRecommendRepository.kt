package com.elritix.data

import androidx.fragment.app.u0_2

import app.api2.ApiService
import support.ResponseFunction

import java.util.concurrent.TimeUnit

public class StoreRecommendRepository(val coreStore: CoreStore) {
    /**
     * Freshness window for the cached discover channel list: 5 minutes, which is 300,000 ms.
     */
    val cacheTtlMillis: Long = TimeUnit.MINUTES.toMillis(5L)
    val initialDelayMillis: Long = TimeUnit.SECONDS.toMillis(0L)

    fun fetchRecommend(pageNumber: Int, pageSize: Int) = run {
        val single = (coreStore.remote.service as ApiService).storeRecommends(pageNumber, 10, pageSize)
        // Error responses are resumed through ResponseFunction before the result is mapped. The
        // mapping step therefore sees only successful bodies.
        val errorMapper = u0_2.v(single, single, "it")
        val resumeFunction = ResponseFunction(errorMapper, 16)
        val resumed = single.onErrorResumeNext(resumeFunction)
        val mapper = ModelMapper(28)
        val wrapper = MapperFunction(mapper, 25)
        resumed.map(wrapper)
    }
}
