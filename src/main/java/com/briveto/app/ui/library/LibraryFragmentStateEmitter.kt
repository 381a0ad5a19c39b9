package com.briveto.app.ui.library

/**
 * Pushes 1 into the main view model's page event flow.
 */
internal suspend fun LibraryFragment.emitLoadingState() {
    // This suspends while emitting, so callers must run it inside a coroutine.
    mainViewModel.counter.emit(1)
}
