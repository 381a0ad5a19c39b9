package com.elritix.data

import androidx.compose.runtime.n1_2
import androidx.fragment.app.u0_2
import com.squareup.moshi.Moshi
import com.elritix.data.network.model.StoreRecommendModel
import core.AppDatabaseProvider
import functions.FunctionAdapter
import io.reactivex.internal.operators.completable.c_2
import json.JsonAnnotations
import json.JsonType
import kotlinx.coroutines.y0_2
import reactive.EmitterSource
import reactive.RecommendEmitter
import reactive.SingleTask
import app.api2.ApiService
import util.TimeUtils
import com.squareup.moshi.Types
import io.reactivex.Completable

/**
 * Serves recommendations for the current section from a preference cache when it is fresh,
 * otherwise requests them from the API.
 */
class StoreRecommendSource(
    val settings: StoreRecommendRepository,
    val longTtl: Boolean,
    val fetchMode: Int,
) : EmitterSource {
    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: RecommendEmitter) {
        val sectionId = settings.coreStore.preferences.sectionId()

        // The cache keys combine the key prefix, section id and getBalance() value. A blank stored
        // string yields timestamp 0 and no list.
        val (timePref, cached) = run {
            val prefs = settings.coreStore.preferences
            val userId = settings.coreStore.getBalance().toString()
            val prefix = prefs.getKeyPrefix()
            val key = "$prefix:store_recommend_new_type${sectionId}_$userId"
            val json = prefs.getString(key, "")
            if (json.isBlank()) Pair(0L, null) else {
                val parser: Moshi = (prefs.provider as AppDatabaseProvider).getJsonParser()
                val type: JsonType = Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
                val list = parser.b(type, JsonAnnotations.NONE, null).b(json) as List<StoreRecommendModel>?
                val timeKey = "$prefix:store_recommend_new_type_time${sectionId}_$userId"
                Pair(prefs.getLong(timeKey), list)
            }
        }
        // longTtl selects initialDelayMillis instead of cacheTtlMillis as the freshness window.
        val ttl = if (longTtl) settings.initialDelayMillis else settings.cacheTtlMillis

        // Mode 1 falls back to 0 once a day has passed since the user's timestamp
        val mode = if (fetchMode == 1) {
            val u = settings.coreStore.userInfo
            if (u == null) 1 else {
                val retry24hAfter = u.timestamp
                // 3_600_000 * 24 = 86,400,000 ms. Mode stays 1 until a full day after u.timestamp.
                // A null userInfo also keeps mode 1.
                if (System.currentTimeMillis() < retry24hAfter + 3_600_000L * 24) 1 else 0
            }
        } else fetchMode

        // Example: with timePref 1,000,000 and ttl 600,000, the cache is fresh while now is at
        // most 1,600,000.
        val cacheFresh = TimeUtils.isValidTime(timePref) && (timePref + ttl) >= System.currentTimeMillis()
        // An empty cached list counts as a miss, so it always triggers a request.
        if (cacheFresh && cached != null && cached.isNotEmpty()) {
            val list = cached
            if (list.isEmpty()) emitter.onComplete() else emitter.onNext(list)
            return
        }

        val request: SingleTask<List<StoreRecommendModel>> =
            (settings.coreStore.remoteSource.service as ApiService).getStoreRecommend(sectionId, mode)
        val scope: y0_2 = u0_2.v(request, request, "it")
        val adapter = FunctionAdapter(scope, 16)
        val mapped = request.onErrorResumeNext(adapter)
        val storeAction = n1_2(settings, sectionId, emitter, 5)
        val storeHandler = ConsumerAdapter(storeAction, 3)
        val stored = mapped.doOnSuccess(storeHandler)
        // The cached list is passed here even when stale or null.
        val fallback = CacheFallback(cached, emitter, 1)
        val fallbackHandler = ConsumerAdapter(fallback, 4)
        val handled = stored.doOnError(fallbackHandler)
        val completable = Completable.fromSingle(handled)
        c_2(completable, 3).e()
    }
}
