package app.event

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import pager.FragmentStateAdapter
import app.gift.reward.RewardFragment

class GiftPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, val bookId: Int, val source: String, isGift: Boolean) : FragmentStateAdapter(fm, lifecycle) {
    /**
     * Only one page exists, so position is never anything but 0 and both branches build the same
     * RewardFragment.
     */
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RewardFragment(bookId, source)
            else -> RewardFragment(bookId, source)
        }
    }

}
