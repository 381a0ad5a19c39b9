/*
 * Supplies the two pages of a ViewPager2 through FragmentStateAdapter, creating a new fragment
 * whenever the pager asks for a position.
 */
package com.briveto.app.ui.rewards;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.briveto.app.ui.rewards.exchange.ExchangeFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * ViewPager 的内容适配器
 */
public final class RewardsPagerAdapter extends FragmentStateAdapter {
    public RewardsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 1 gets ExchangeFragment; position 0, and any other position, gets
        // MissionFragment.
        return (position == 1
                ? new ExchangeFragment()
                : new MissionFragment());
    }

    @Override
    public int getItemCount() {
        // Must match createFragment, so the pager only asks for positions 0 and 1.
        return 2;
    }
}
