/*
 * Loads the popup activity list for one popup position and the current user from a local cache,
 * starts a background request when the cached copy is older than cacheDuration, and returns only
 * entries whose time window contains now. onActOperationLoaded saves the response under the same
 * position and user, so it shows up on a later call.
 */
package com.elritix.data

import com.elritix.data.network.ApiClient
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.transform.TraceUtil
import app.model.ActOperationList
import mapper.toDomain

internal class RequestActOperationAction(
    private val repository: ActDataRepository,
    private val popPosition: Int
) : () -> ActOperationList {

    /**
     * 活动投放信息
     */
    override fun invoke(): ActOperationList {
        return repository.repositoryHolder.cacheStore.loadActOperation(
            popPosition,
            repository.repositoryHolder.currentUserId()
        )
            .run {
                val time = first
                val cache = second
                // Expired cache: refresh it in the background and serve the cached copy meanwhile
                if (time + repository.cacheDuration < System.currentTimeMillis()) {
                    ((repository.repositoryHolder.apiServiceHolder.a as ApiClient).service() as ApiService)
                        .getPopupAds(popPosition)
                        .doOnSuccess { onActOperationLoaded(it) }
                        .subscribe()
                }
                cache
            }.run {
                val list = list.filter {
                    // Times are multiplied by 1000 before comparing with milliseconds, and both
                    // bounds are strict.
                    it.startTime * 1000L < System.currentTimeMillis() && it.endTime * 1000L > System.currentTimeMillis()
                }
                // The filter changes only this copy; the cache keeps every entry.
                copy(list = list, version = version)
            }
            .toDomain()
    }

    private fun onActOperationLoaded(model: ActOperationListModel) {
        repository.repositoryHolder.cacheStore.saveActOperation(
            System.currentTimeMillis(),
            repository.repositoryHolder.currentUserId(),
            popPosition,
            model
        )
        TraceUtil.trace("${popPosition}act_operation:")
    }
}
