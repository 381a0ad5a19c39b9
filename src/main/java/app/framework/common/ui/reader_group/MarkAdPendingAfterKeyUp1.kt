/*
 * Sets isAdPending after 500 ms unless the coroutine is cancelled during the wait.
 */
package app.framework.common.ui.reader_group

import kotlinx.coroutines.delay

suspend fun WelvaNoFragment.markAdPendingAfterKeyUp1() {
    delay(500)
    isAdPending = true
}
