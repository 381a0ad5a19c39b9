package com.briveto.app.ui.ranking

/** Updates the scroll helper while the fragment is shown and then stops listening for model builds. */
class RankingRefreshTask(private val fragment: RankingFragment2) : Runnable {
    override fun run() {
        // When detached or hidden, nothing happens and the listener stays registered.
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.getScrollHelper().reset()
            fragment.getScrollHelper().report(true)
            // Removing the listener makes the reset and report run at most once after a visible
            // build.
            fragment.mController.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
