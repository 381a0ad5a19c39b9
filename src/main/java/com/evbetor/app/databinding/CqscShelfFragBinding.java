/*
 * Holds final references to the views of a shelf screen layout, each set once through the
 * constructor and never reassigned. The root ConstraintLayout is what getRoot hands back, and the
 * nested BookShelfItemHeadBinding gives access to an included header's own views.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CqscShelfFragBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * A nested binding object, not a View; reach its views through its own fields or its getRoot.
   */
  @NonNull
  public final BookShelfItemHeadBinding headBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments come in a different order from the field declarations, and three share the
   * ConstraintLayout type, so swapping two of them compiles but binds the wrong views.
   */
  public CqscShelfFragBinding(@NonNull ConstraintLayout rootView, @NonNull BookShelfItemHeadBinding headBinding,
      @NonNull CheckBox checkBox, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageView, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headBinding = headBinding;
    this.checkBox = checkBox;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
