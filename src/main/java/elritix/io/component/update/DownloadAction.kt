/*
 * Holds a download manager with progress and completion callbacks; calling it reads the clock,
 * then throws NullPointerException.
 */
package elritix.io.component.update

class `DownloadManager$download$1`(
    private val manager: DownloadManager,
    private val progress: Function2<*, *, *>,
    private val complete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        System.currentTimeMillis()
        throw NullPointerException()
    }
}
