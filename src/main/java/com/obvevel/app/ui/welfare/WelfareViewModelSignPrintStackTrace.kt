/*
 * Prints the stack trace of any Throwable passed to it, for use as an error callback.
 */
package com.obvevel.app.ui.welfare

internal object WelfareViewModelSignPrintStackTrace : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
