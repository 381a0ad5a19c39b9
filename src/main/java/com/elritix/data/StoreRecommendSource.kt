package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.transform.ExceptionTransform
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single

/**
 * Serves recommendations for the current section from a preference cache when it is fresh,
 * otherwise requests them from the API.
 */
class StoreRecommendSource(
    val settings: StoreRecommendRepository,
    val longTtl: Boolean,
    val fetchMode: Int,
) : FlowableOnSubscribe<List<StoreRecommendModel>> {
    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        val sectionId = settings.coreStore.preferences.sectionId()

        // The cache keys combine the key prefix (the language), section id and getBalance() value.
        // A blank stored string yields timestamp 0 and no list.
        val prefs = settings.coreStore.preferences
        val userId = settings.coreStore.getBalance().toString()
        val prefix = prefs.language()
        val key = "$prefix:store_recommend_new_type${sectionId}_$userId"
        val timeKey = "$prefix:store_recommend_new_type_time${sectionId}_$userId"
        val adapter = prefs.moshi.adapter<List<StoreRecommendModel>>(
            Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java))
        val (timePref, cached) = run {
            val json = prefs.getString(key, "")
            if (json.isBlank()) Pair(0L, null) else Pair(prefs.getLong(timeKey), adapter.fromJson(json))
        }
        // longTtl selects initialDelayMillis instead of cacheTtlMillis as the freshness window.
        val ttl = if (longTtl) settings.initialDelayMillis else settings.cacheTtlMillis

        // Mode 1 falls back to 0 once a day has passed since the user's timestamp
        val mode = if (fetchMode == 1) {
            val u = settings.coreStore.userInfo
            if (u == null) 1 else {
                // The registration time is in seconds.
                val retry24hAfter = u.regTime * 1000L
                // 3_600_000 * 24 = 86,400,000 ms. Mode stays 1 until a full day after registering.
                // A null userInfo also keeps mode 1.
                if (System.currentTimeMillis() < retry24hAfter + 3_600_000L * 24) 1 else 0
            }
        } else fetchMode

        // Example: with timePref 1,000,000 and ttl 600,000, the cache is fresh while now is at
        // most 1,600,000.
        val cacheFresh = timePref > 0 && (timePref + ttl) >= System.currentTimeMillis()
        // An empty cached list counts as a miss, so it always triggers a request.
        if (cacheFresh && cached != null && cached.isNotEmpty()) {
            emitter.onNext(cached)
            emitter.onComplete()
            return
        }

        val request: Single<List<StoreRecommendModel>> =
            settings.coreStore.getRemote().getStoreRecommend2(sectionId, mode)
        val mapped = request.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
        // A fetched list is saved with its time under the keys read above, then emitted.
        val stored = mapped.doOnSuccess {
            prefs.putString(key, adapter.toJson(it))
            prefs.putLong(timeKey, System.currentTimeMillis())
            emitter.onNext(it)
            emitter.onComplete()
        }
        // The cached list is passed here even when stale or null: a non-empty one is served,
        // otherwise the error goes on.
        val handled = stored.doOnError {
            if (cached.isNullOrEmpty()) emitter.onError(it) else {
                emitter.onNext(cached)
                emitter.onComplete()
            }
        }
        val completable = Completable.fromSingle(handled)
        completable.onErrorComplete().subscribe()
    }
}
