/*
 * Groups four item rows, each a ConstraintLayout paired with its TextView, plus a Toolbar inside a
 * CoordinatorLayout root. Every field is final and is filled once by the constructor, and getRoot
 * returns that root so the owner can attach the whole layout in one step.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class MyAccountFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final ConstraintLayout firstItemLayout;

  @NonNull
  public final TextView firstItemText;

  @NonNull
  public final ConstraintLayout fourthItemLayout;

  @NonNull
  public final TextView fourthItemText;

  @NonNull
  public final ConstraintLayout secondItemLayout;

  @NonNull
  public final TextView secondItemText;

  @NonNull
  public final ConstraintLayout thirdItemLayout;

  @NonNull
  public final TextView thirdItemText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments come in row pairs, layout then text, from first to fourth, followed by the toolbar;
   * swapping two ConstraintLayout or two TextView arguments still compiles but binds the wrong
   * row.
   */
  public MyAccountFragBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ConstraintLayout firstItemLayout, @NonNull TextView firstItemText,
      @NonNull ConstraintLayout secondItemLayout, @NonNull TextView secondItemText,
      @NonNull ConstraintLayout thirdItemLayout, @NonNull TextView thirdItemText,
      @NonNull ConstraintLayout fourthItemLayout, @NonNull TextView fourthItemText,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.firstItemLayout = firstItemLayout;
    this.firstItemText = firstItemText;
    this.secondItemLayout = secondItemLayout;
    this.secondItemText = secondItemText;
    this.thirdItemLayout = thirdItemLayout;
    this.thirdItemText = thirdItemText;
    this.fourthItemLayout = fourthItemLayout;
    this.fourthItemText = fourthItemText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the coordinator root given to the constructor, never one of the inner rows.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
