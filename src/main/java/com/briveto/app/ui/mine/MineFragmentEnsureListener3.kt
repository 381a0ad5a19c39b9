/*
 * On a reward tap, sets pendingCount to 0, then suspends emitting 2 on counter.
 */
package com.briveto.app.ui.mine

suspend fun MineFragment.ensureListener3() {
    mainViewModel.pendingCount = 0
    mainViewModel.counter.emit(2)
}
