/*
 * Emits the user's premium flag into viewModel.events from a coroutine.
 */
package com.briveto.app.ui.main

import model.UserInfo

class UserInfoEmitter(
    private val viewModel: MainViewModel,
    private val user: UserInfo
) {
    suspend fun run() {
        viewModel.events.emit(user.premium)
    }
}
