/*
 * Error callback for the dialog's subscription that only prints the stack trace.
 */
package com.evbetor.app.ui.reader.dialog

internal object SubscribeErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        var e = p1
        e.printStackTrace()
    }
}
