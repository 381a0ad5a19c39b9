/*
 * Forwards install-state changes to its AppUpdateHelper host, calling onUpdateDownloaded only for
 * status 11 and ignoring every other status.
 */
package group.deny.common

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class UpdateStateListener(
    val host: AppUpdateHelper,
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        // Install status 11: the update has been downloaded
        if (state.installStatus() == 11) {
            host.onUpdateDownloaded()
        }
    }

}
