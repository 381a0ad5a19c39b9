package group.deny.common

import com.google.android.play.core.install.zza
import install.InstallStateListener

/**
 * Forwards only a finished download to the host; every other install status is ignored.
 */
class UpdateStateListener(
    val host: AppUpdateHelper,
) : InstallStateListener {

    override fun onStateUpdate(state: zza) {
        // Install status 11: the update has been downloaded
        if (state.a == 11) {
            host.onUpdateDownloaded()
        }
    }

}
