/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.briveto.app.ui.reader.end

internal object EndViewModelFetchBookDisposable2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
