/*
 * After each Epoxy model build, posts carouselHelper to the fragment's root view with a 200 ms
 * delay, but only while the fragment is visible and not detached.
 */
package com.briveto.app.ui.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class HomeResultCallback(private val fragment: HomeFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        with(fragment) {
            if (!isDetached && isVisible) {
                binding!!.root.postDelayed(carouselHelper, 200L)
            }
        }
    }
}
