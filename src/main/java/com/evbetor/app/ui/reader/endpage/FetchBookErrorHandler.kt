/*
 * Error callback for the end-page book fetch that only prints the stack trace.
 */
package com.evbetor.app.ui.reader.endpage

internal object FetchBookErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
