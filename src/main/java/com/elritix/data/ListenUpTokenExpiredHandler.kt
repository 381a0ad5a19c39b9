package com.elritix.data

import com.elritix.domain.model.SearchErrorResponse

/**
 * Handler when access token expired
 */
class ListenUpTokenExpiredHandler(
        private val store: Store
) : (SearchErrorResponse) -> Unit {
    /**
     * Drops cached user, profile, token and stored users so later requests reuse none of them.
     */
    override fun invoke(response: SearchErrorResponse) {
        store.cachedUser = null
        store.cachedProfile = null
        store.remoteSource.updateToken("")
        store.local.source.database.userDao().clear()
    }
}
