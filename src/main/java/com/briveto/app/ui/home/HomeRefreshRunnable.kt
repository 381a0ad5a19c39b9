/*
 * Only while the fragment is visible and not detached, clears its visibility-tracking state,
 * re-enables change callbacks and removes any model build listener.
 */
package com.briveto.app.ui.home

class HomeRefreshRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        with(fragment) {
            if (!isDetached && isVisible) {
                visibilityTracker.clearVisibilityStates()
                visibilityTracker.onChangedEnabled = true
                modelBuildListener?.let { homeController.removeModelBuildListener(it) }
            }
        }
    }
}
