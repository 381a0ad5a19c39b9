package com.briveto.app.ui.splash

import androidx.work.WorkInfo
import com.ironsource.sh_2
import group.mix.ad.manager.AdManagerRegistry

// Mode 0 shows the open-screen ad, mode 1 handles the ad result,
// any other mode reacts to the shield chapter work state.
class SplashEventHandler(fragment: SplashFragment, i: Int) : Function1<Any?, Unit> {
    @JvmField
    val mode: Int = i

    @JvmField
    val fragment: SplashFragment = fragment

    override fun invoke(o: Any?) {
        val mode = this.mode
        val fragment = this.fragment
        when (mode) {
            0 -> {
                val activity = fragment.requireActivity()
                // The callback is a new handler in mode 1, so the ad result is handled by the
                // branch below.
                AdManagerRegistry.showAd("openscreen", activity, true, SplashEventHandler(fragment, 1))
            }
            1 -> {
                // The posted task runs on the main handler 200 ms later, not inside the ad
                // callback.
                fragment.mainHandler.postDelayed(sh_2(fragment, 16), 200L)
            }
            else -> {
                val info = o as WorkInfo?
                if (info != null) {
                    val state = info.state
                    // Only SUCCEEDED and FAILED go on; any other state, or a null info, is
                    // ignored.
                    if (state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED) {
                        fragment.viewModelLazy.value.loadData()
                        // Keep the splash visible for at least three seconds in total.
                        fragment.splashDelayMillis = Math.max(0L, 3000L - (System.currentTimeMillis() - fragment.startTime))
                        fragment.loadingDialogLazy.value.dismiss()
                        // Runs after splashDelayMillis is set and the dialog is dismissed.
                        fragment.scheduleSplashTimeout()
                    }
                }
            }
        }
    }
}
