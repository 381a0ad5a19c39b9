/*
 * Supplies the bookshelf tabs to a ViewPager. Page 0 is the shelf and every later position is the
 * read log. The number of pages and their labels both come from the titles list passed in.
 */
package com.obvevel.app.ui.home.bookshelf;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvevel.app.ui.home.bookshelf.readlog.ReadLogFragment;
import com.obvevel.app.ui.home.bookshelf.shelf.ShelfFragment;

import java.util.ArrayList;

public final class BookShelfPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<String> titles;

    public BookShelfPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        // With this behaviour only the visible page's fragment reaches resumed; pages off screen
        // stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet, so
        // each call builds a new instance.
        switch (i) {
            case 0:
                return new ShelfFragment();
            case 1:
                return new ReadLogFragment();
            default:
                return new ReadLogFragment();

        }
    }

    @Override
    public Parcelable saveState() {

        // Returning null gives the pager no adapter state to restore.
        return null;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles.get(i);
    }
}
