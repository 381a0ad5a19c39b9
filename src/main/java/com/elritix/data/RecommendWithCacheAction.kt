/*
 * Serves recommendations for one app page and section from a string cache, and refreshes that
 * cache in the background when it is stale or empty. The JSON and its save time sit under two keys
 * built from appPage and section, decoded with the Moshi instance of the store's client. A refresh
 * only writes back through invokeLambda, so invoke returns what was cached before the request.
 */
package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import com.elritix.data.transform.TraceUtil
import app.model.Recommend
import mapper.toRecommend

internal class RecommendWithCacheAction(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val section: Int
) : () -> Recommend {
    override fun invoke(): Recommend {
        return repository.repositoryHolder.cacheStore
            .getString("$appPage:recommend:$section")
            .let {
                // A blank entry yields time 0, so the age check below starts a request for any
                // realistic cacheDuration.
                if (it.isBlank()) {
                    Pair(0L, RecommendModel())
                } else {
                    val time = repository.repositoryHolder.cacheStore
                        .getLong("$appPage:recommend_time:$section")

                    val model = RecommendModelJsonAdapter(
                        (repository.repositoryHolder.cacheStore.client as CacheClient).moshi
                    ).fromJson(it) ?: RecommendModel()
                    Pair(time, model)
                }
            }.run {
                val time = first
                val cache = second
                if (time + repository.cacheDuration < System.currentTimeMillis()
                        || cache.list.isEmpty()
                ) {
                    repository.repositoryHolder.apiServiceHolder.a(
                        appPage,
                        section
                    ).doOnSuccess { invokeLambda(repository, appPage, section, it) }.subscribe()
                }
                // This is returned even when a refresh was just started; new data reaches callers
                // on a later call.
                cache
            }.let { it.toRecommend() }
    }

    private fun invokeLambda(
        repository: RecommendDataRepository,
        appPage: String,
        section: Int,
        model: RecommendModel
    ) {
        // Empty results are not stored, so the cache stays stale and the next call requests again.
        if (model.list.isNotEmpty()) {
            val cacheStore = repository.repositoryHolder.cacheStore
            val time = System.currentTimeMillis()
            val json = RecommendModelJsonAdapter(
                (cacheStore.client as CacheClient).moshi
            ).toJson(model)
            cacheStore.putLong(
                time,
                "$appPage:recommend_time:$section"
            )
            cacheStore.putString(
                "$appPage:recommend:$section",
                json
            )
            TraceUtil.trace("${appPage}recommend:")
        }
    }
}
