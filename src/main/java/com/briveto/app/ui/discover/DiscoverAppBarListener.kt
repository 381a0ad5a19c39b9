/*
 * Turns the app bar's vertical offset into one of three states and shows the home search field
 * only when the bar is fully collapsed. The last state is kept, so the search visibility changes
 * only when the state changes.
 */
package com.briveto.app.ui.discover

import android.view.View
import app.binding.HomeBinding
import com.google.android.material.appbar.AppBarLayout
import com.briveto.app.widgets.AppBarStateChangeListener.State
import kotlin.math.abs

class DiscoverAppBarListener(val fragment: DiscoverFragment) : AppBarLayout.OnOffsetChangedListener {
    var state: State = State.IDLE
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState: State = when {
            verticalOffset == 0 -> {
                State.EXPANDED
            }

            // With a scroll range of 300, an offset of -300 gives COLLAPSED and an offset of -120
            // gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                State.COLLAPSED
            }

            else -> {
                State.IDLE
            }
        }
        if (state != newState) {
            updateSearchVisibility(newState)
        }
        state = newState
    }

    fun updateSearchVisibility(state: State?) {
        // The !! throws if the fragment's view binding has already been cleared.
        val binding: HomeBinding = fragment.binding!!
        if (state == State.COLLAPSED) {
            binding.homeSearch.visibility = View.VISIBLE
        } else {
            binding.homeSearch.visibility = View.GONE
        }
    }
}
