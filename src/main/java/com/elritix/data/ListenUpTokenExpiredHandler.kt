/*
 * Reacts to an error response by nulling the store's user info and token, then clearing the user
 * DAO; the response's contents are never read.
 */
package com.elritix.data

import com.elritix.domain.model.SearchErrorResponse

/**
 * Handler when access token expired
 */
class ListenUpTokenExpiredHandler(
        private val store: CoreStore
) : (SearchErrorResponse) -> Unit {
    override fun invoke(response: SearchErrorResponse) {
        store.userInfo = null
        store.token = null
        store.apiService.j("")
        store.database.userDao().clear()
    }
}
