package com.briveto.app.ui.home

import app.util6.SlotHolder
import com.airbnb.epoxy.c1_2

internal class HomeResultCallback(private val fragment: HomeFragment) : c1_2 {
    override fun a(result: SlotHolder) {
        with(fragment) {
            // Schedules carouselHelper 200 ms later, only while visible and not detached.
            if (!isDetached && isVisible) {
                binding.root.postDelayed(carouselHelper, 200L)
            }
        }
    }
}
