/*
 * Relays ViewPager events to the tab indicator's navigator of a BookShelfFragment and keeps that
 * fragment's mode in step with paging. Any scroll returns it to normal mode, and each selection
 * reports an event.
 */
package com.obvevel.app.ui.home.bookshelf

import android.view.View

import androidx.viewpager.widget.ViewPager

import core.novel.app.event.EventReporter

class SetupViewPagerListener(private val fragment: BookShelfFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        fragment.tabIndicator.navigator?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        fragment.tabIndicator.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        fragment.tabLayoutView.visibility = View.VISIBLE
        fragment.actView.visibility = View.VISIBLE
        fragment.manageView.visibility = View.GONE
        // position is the page at the left edge, so dragging back from page 1 sets currentPage to
        // 0 before the page settles.
        fragment.currentPage = position
        fragment.exitEditMode()
    }

    override fun onPageSelected(position: Int) {
        fragment.tabIndicator.navigator?.onPageSelected(position)
        EventReporter.report(fragment.requireContext(),1)
    }
}
