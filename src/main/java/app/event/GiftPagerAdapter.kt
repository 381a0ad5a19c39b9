/*
 * Backs a ViewPager2 with a single page. getItemCount returns 1, so createFragment is only asked
 * for position 0. It builds a new RewardFragment from the book id and source for every position.
 */
package app.event

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gift.reward.RewardFragment

class GiftPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val bookId: Int, val source: String, gift: Boolean) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RewardFragment(bookId, source)
            else -> RewardFragment(bookId, source)
        }
    }

}
