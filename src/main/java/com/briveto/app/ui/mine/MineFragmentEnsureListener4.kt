/*
 * On a coins-mall tap, sets pendingCount to 1, then suspends emitting 2 on counter.
 */
package com.briveto.app.ui.mine

suspend fun MineFragment.ensureListener4() {
    mainViewModel.pendingCount = 1
    mainViewModel.counter.emit(2)
}
