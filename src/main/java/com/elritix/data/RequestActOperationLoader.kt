/*
 * Supplies the popup operations for one position from preferences, keeping only those active right
 * now, and starts a background refresh whenever the saved copy is older than the repository's
 * expiry.
 */
package com.elritix.data

import app.core3.KeyedCache
import app.model.ActOperationList

private class RequestActOperationLoader(
        private val repository: BenefitsDataRepository,
        private val popPosition: Int
) : () -> ActOperationList {
    override fun invoke(): ActOperationList {
        val cacheTime = repository.store.preferences.getActOperation(popPosition)
        // The refresh never changes this call's result, because the saved pair was already read;
        // fresh data is saved and its key notified, reaching only later calls.
        if (cacheTime.first + repository.cacheExpiryMillis < System.currentTimeMillis())
            repository.store.getRemote().getPopupAds(popPosition).doOnSuccess {
                repository.store.preferences.saveActOperation(System.currentTimeMillis(), popPosition, it)
                KeyedCache.notifyKey("act_operation:$popPosition")
            }.subscribe()
        val active = cacheTime.second.let {
            // only operations whose time window (in seconds) contains the current time
            val activeList = it.actOperationList.filter { operation ->
                operation.startTime * 1000L < System.currentTimeMillis() &&
                        operation.endTime * 1000L > System.currentTimeMillis()
            }
            it.copy(actOperationList = activeList)
        }
        return active.toDomain()
    }
}
