/*
 * Binds a menu dialog laid out as top, middle and bottom ConstraintLayout sections plus a menu
 * layout inside a root ConstraintLayout, with a title text, a close image, a frame container and a
 * RecyclerView for the menu entries. Every field is final and set once by the constructor, and
 * getRoot returns the outer root layout.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ExternalWebMenuDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Five parameters share the ConstraintLayout type, so the compiler cannot catch them being
   * placed in the wrong slots; the order must match this signature, which differs from the field
   * declaration order.
   */
  public ExternalWebMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView closeImage,
      @NonNull RecyclerView menuList, @NonNull FrameLayout frameContainer,
      @NonNull ConstraintLayout menuLayout, @NonNull ConstraintLayout middleLayout,
      @NonNull ConstraintLayout topLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.closeImage = closeImage;
    this.menuList = menuList;
    this.frameContainer = frameContainer;
    this.menuLayout = menuLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
