/*
 * Binds a recommend screen whose CoordinatorLayout root holds a MagicIndicator, a ViewPager, a
 * LinearLayoutCompat and an AppCompatImageView. The references are final and set once in the
 * constructor, and getRoot returns the CoordinatorLayout.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeRecommendFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Each parameter has its own distinct type, so an argument passed in the wrong position fails to
   * compile rather than binding the wrong view.
   */
  public HomeRecommendFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager,
      @NonNull LinearLayoutCompat linearLayout, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
