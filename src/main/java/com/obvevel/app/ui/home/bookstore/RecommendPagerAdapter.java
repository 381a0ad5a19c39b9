/*
 * Supplies the pager's fragment pages, one per title. Position 0 builds a BookStoreGirlFragment
 * with section 1, and any other position builds a BookStoreBoyFragment with section 2. Each page
 * is handed the adapter's listener. Titles are held by reference, so the count and labels follow
 * the caller's list.
 */
package com.obvevel.app.ui.home.bookstore;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import shared.feature.ui.screen.home.bookstore.pager.PagerAdapterListener;

public final class RecommendPagerAdapter extends FragmentPagerAdapter {
    public PagerAdapterListener listener;
    public List<String> titles;

    public RecommendPagerAdapter(FragmentManager fragmentManager, List<String> list) {
        // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page reaches the resumed state. A null list throws.
        super(fragmentManager, 1);
        if (list != null) {
            this.titles = list;
        } else {
            Intrinsics.checkNotNullParameter(list, "mTypes");
            throw null;
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.titles.size();
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public Fragment getItem(int i) {
        // Runs only when the pager creates a page, so listener must be set before then. The
        // section argument matches what the page-change listener publishes for the same position.
        if (i == 0) {
            if (BookStoreGirlFragment.Companion == null) {
                throw null;
            }
            BookStoreGirlFragment bookStoreGirlFragment = new BookStoreGirlFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("section", 1);
            bookStoreGirlFragment.setArguments(bundle);
            bookStoreGirlFragment.listener = this.listener;
            return bookStoreGirlFragment;
        }
        if (BookStoreBoyFragment.Companion == null) {
            throw null;
        }
        BookStoreBoyFragment bookStoreBoyFragment = new BookStoreBoyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("section", 2);
        bookStoreBoyFragment.setArguments(bundle);
        bookStoreBoyFragment.listener = this.listener;
        return bookStoreBoyFragment;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public CharSequence getPageTitle(int i) {
        // The index must be below getCount, because it is read directly from titles.
        return this.titles.get(i);
    }
}
