/*
 * Supplies the two tabs of the comment pager. Each page is a new CommentListFragment whose "type"
 * argument is the page position (0 or 1), along with the shared book id.
 */
package com.evbetor.app.ui.comment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class CommentPagerAdapter extends FragmentStatePagerAdapter {

  @Override public int getCount() {
    return 2;
  }

  public final int bookId;

  public CommentPagerAdapter(FragmentManager fm, int bookId) {
    // Only the visible page is moved to the resumed state; the other pages stay started.
    super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.bookId = bookId;
  }

  /**
   * Builds a new fragment each time; the book id comes from the constructor.
   */
  @Override public Fragment getItem(int position) {
    Fragment fragment = new CommentListFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("type", position);
    arguments.putInt("bookId", bookId);
    fragment.setArguments(arguments);
    return fragment;
  }
}
