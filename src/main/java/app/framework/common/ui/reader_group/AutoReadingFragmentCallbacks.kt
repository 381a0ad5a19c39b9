/*
 * Pauses the reader fragment's automatic reading when an ad page fragment arrives, and resumes it
 * once no fragment still blocks the reader; t and u share one autoReadingController.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import group.mix.ad.fragment.AdDelegateFragment

/**
 * 自动阅读模式监控回调
 */
class AutoReadingFragmentCallbacks(val readerFragment: WelvaNoFragment) :
    com.facebook.appevents.g_2() {

    override fun t(fm: FragmentManager, f: Fragment) {
        if (readerFragment.autoReadingController.isRunning()) {
            if (readerFragment.adPageKeys.contains(f.javaClass.simpleName)) {
                readerFragment.autoReadingController.pause()
            }
        }
    }

    override fun u(fm: FragmentManager, f: Fragment) {
        if (readerFragment.autoReadingController.state != 2) return
        // Resumes only if every fragment in the list is an AdDelegateFragment, not added, detached
        // or below STARTED; one started non-ad fragment keeps reading paused.
        if (fm.c.f()
                .all { it is AdDelegateFragment || !it.isAdded || it.isDetached || !it.lifecycle.b().isAtLeast(
                    Lifecycle.State.STARTED
                ) }
        ) {
            readerFragment.autoReadingController.resume()
        }
    }
}
