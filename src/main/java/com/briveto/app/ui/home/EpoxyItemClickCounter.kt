/*
 * Emits 2 into the fragment's main view model counter; it suspends, so call it from a coroutine.
 */
package com.briveto.app.ui.home

class EpoxyItemClickCounter(
    private val fragment: HomeFragment,
) {
    suspend fun emitCounter() {
        fragment.mainViewModel.value.counter.emit(2)
    }
}
