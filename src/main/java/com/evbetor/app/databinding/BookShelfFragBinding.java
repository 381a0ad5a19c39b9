/*
 * Binds the views of a bookshelf fragment: a coordinator root, content and header constraint
 * layouts, three icon views, three title texts, a compat linear tab layout, a MagicIndicator and a
 * ViewPager. All twelve fields are final and filled by the constructor, and getRoot returns the
 * coordinator.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BookShelfFragBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayoutCompat tabLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments are grouped unlike the fields: the three titles follow rootView, and the icons are
   * split around magicIndicator with thirdIcon last. The three ImageView and three TextView slots
   * must be passed in exactly this sequence, because the compiler cannot catch swaps between
   * parameters of the same type.
   */
  public BookShelfFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView firstTitle, @NonNull TextView secondTitle, @NonNull TextView thirdTitle,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewPager viewPager,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayoutCompat tabLayout,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView thirdIcon) {
    this.coordinatorLayout = rootView;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.tabLayout = tabLayout;
    this.magicIndicator = magicIndicator;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.thirdTitle = thirdTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return coordinatorLayout;
  }

}
