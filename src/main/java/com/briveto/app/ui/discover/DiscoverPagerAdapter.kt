/*
 * Builds the discover pager's pages from a channel list. The first page is always the home screen,
 * and each later position becomes a channel page that receives its channel id and name in its
 * arguments.
 */
package com.briveto.app.ui.discover

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.channel.recommend.ChannelRecommendFragment as ChannelHomeFragment
import com.briveto.app.ui.home.HomeFragment
import app.model.DiscoverChannel
import pager.FragmentPageAdapter

/**
 * 带有HomeFragment的PagerAdapter
 */
class DiscoverPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentPageAdapter(fm, lifecycle) {

    /**
     * Must be assigned before the pager asks for a count or a page, because reading an unset
     * lateinit property throws. Entry 0 is counted but never read.
     */
    lateinit var items: List<DiscoverChannel>
    override fun createFragment(position: Int) = when (position) {
        0 -> HomeFragment()
        else -> {
            val channel = items[position]
            ChannelHomeFragment().apply {
                arguments = bundleOf("channel_id" to channel.channelId, "channel_name" to channel.name)
            }
        }
    }

    override fun getItemCount(): Int = items.size

}
