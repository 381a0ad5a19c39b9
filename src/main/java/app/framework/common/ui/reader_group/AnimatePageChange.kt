/*
 * Waits 100 ms, turns the reader a page forward or back, then restores the container's offset and
 * full opacity.
 */
package app.framework.common.ui.reader_group

import kotlinx.coroutines.delay

suspend fun WelvaNoFragment.animatePageChange(direNext: Boolean) {
    delay(100)
    if (direNext) {
        binding.readerView.nextPage()
    } else {
        binding.readerView.previousPage()
    }
    binding.pageContainer.translationY = 0f
    binding.pageContainer.alpha = 1f
}
