/*
 * Holds the views of a comment fragment: a constraint root, a NoScrollViewPager, a MagicIndicator,
 * a constraint tab container, title and subtitle texts, an image view and a toolbar. Fields are
 * set only in the constructor, and getRoot returns the root layout.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CommentFragBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NoScrollViewPager viewPager;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The rootView argument is stored as rootLayout. subtitleText comes before titleText here, so
   * swapping these two TextView arguments still compiles but mislabels both fields.
   */
  public CommentFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoScrollViewPager viewPager, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ConstraintLayout tabContainer,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView imageView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.imageView = imageView;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
