/*
 * Supplies one RankingListFragment per RankingTab in items. Each fragment gets the tab's type and
 * the adapter's section id, and the tab's title is used as its page title. items starts empty, so
 * the pager shows no pages until the list is replaced.
 */
package com.obvevel.app.ui.ranking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import core.reader.domain.model.RankingTab;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class RankingPagerAdapter extends FragmentStatePagerAdapter {
  public final int sectionId;
  public List<RankingTab> items;

  public RankingPagerAdapter(int sectionId, FragmentManager fm) {
    // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
    // visible page's fragment is resumed.
    super(fm, 1);
    this.sectionId = sectionId;
    // EmptyList is read-only, so items must be replaced with a new list rather than added to;
    // until then getCount returns 0.
    items = EmptyList.INSTANCE;
  }

  @Override
  public Fragment getItem(int position) {
    // position must lie in 0..getCount()-1. Each call builds a fresh fragment whose arguments
    // carry the type and section.
    RankingTab rankingTab = items.get(position);
    RankingListFragment.Companion companion = RankingListFragment.Companion;
    String type = rankingTab.type;
    int sectionId = this.sectionId;
    if (companion == null) {
      throw null;
    }
    Intrinsics.checkNotNullParameter(type, "type");
    RankingListFragment newInstance = new RankingListFragment();
    Bundle arguments = new Bundle();
    arguments.putString("type", type);
    arguments.putInt("section_id", sectionId);
    newInstance.setArguments(arguments);
    return newInstance;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return items.get(position).title;
  }

  @Override
  public int getCount() {
    return items.size();
  }
}
