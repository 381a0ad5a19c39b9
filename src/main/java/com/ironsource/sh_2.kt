package com.ironsource

import com.briveto.app.ui.splash.SplashFragment
import com.briveto.app.ui.splash.SplashFragment.Companion.navigateToMain

/** The app's posted tasks, by kind: 16 leaves the splash for the main screen once the open-screen ad is done. */
class sh_2(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as SplashFragment).navigateToMain()
        }
    }
}
