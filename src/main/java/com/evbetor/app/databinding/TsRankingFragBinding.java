/*
 * Holds typed references to the ranking fragment's root, status layout, tab indicator, pager and
 * toolbar, with getRoot returning the CoordinatorLayout. It has no inflate method, so callers find
 * these views themselves and pass them to the constructor.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evbetor.app.widget.NewStatusLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TsRankingFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each argument has a distinct type, so a call with the arguments out of order fails to compile.
   */
  public TsRankingFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NewStatusLayout statusLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
