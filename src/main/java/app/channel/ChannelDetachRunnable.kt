/*
 * Restarts impression tracking from a clean state and removes the model-build listener, but only
 * while the fragment is attached and visible.
 */
package app.channel

class ChannelDetachRunnable(private val fragment: HomeFragment) : java.lang.Runnable {
    override fun run() {
        val fragment = this.fragment
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.impressionTracker.reset()
            fragment.impressionTracker.setTracking(true)
            fragment.exclusiveController.removeModelBuildListener(fragment.modelBuildListener)
            return
        }
    }
}
