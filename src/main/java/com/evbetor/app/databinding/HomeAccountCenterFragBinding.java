/*
 * Binds an account center screen: a CoordinatorLayout root holding an included header binding,
 * nine numbered ConstraintLayout rows, two LinearLayouts and four TextViews. Each field is final
 * and assigned exactly once in the constructor, so the binding cannot change after creation.
 * getRoot returns the CoordinatorLayout, and the header's own views are reached through its nested
 * binding rather than through fields of this class.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeAccountCenterFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A nested binding object, not a View, so its views are reached through its own fields or its
   * getRoot.
   */
  @NonNull
  public final AccountCenterHeaderBinding headerBinding;

  @NonNull
  public final ConstraintLayout eighthLayout;

  @NonNull
  public final ConstraintLayout fifthLayout;

  @NonNull
  public final ConstraintLayout firstLayout;

  /**
   * A TextView, unlike the numbered ConstraintLayout fields whose names it resembles.
   */
  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout ninthLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout seventhLayout;

  @NonNull
  public final ConstraintLayout sixthLayout;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ConstraintLayout thirdLayout;

  /**
   * Takes seventeen parameters, fifteen of which share a type with another parameter (nine
   * ConstraintLayout, four TextView, two LinearLayout), so an argument placed in the wrong
   * position still compiles but binds the wrong view; callers must follow this exact order, which
   * differs from the field order.
   */
  public HomeAccountCenterFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AccountCenterHeaderBinding headerBinding, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull TextView textView8,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout thirdLayout,
      @NonNull TextView textView12, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout fourthLayout, @NonNull ConstraintLayout fifthLayout,
      @NonNull TextView fourthText, @NonNull ConstraintLayout sixthLayout,
      @NonNull ConstraintLayout seventhLayout, @NonNull ConstraintLayout eighthLayout,
      @NonNull ConstraintLayout ninthLayout, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.textView8 = textView8;
    this.linearLayout = linearLayout;
    this.thirdLayout = thirdLayout;
    this.textView12 = textView12;
    this.linearLayout2 = linearLayout2;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.fourthText = fourthText;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
