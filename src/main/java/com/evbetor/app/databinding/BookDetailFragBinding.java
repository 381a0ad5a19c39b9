/*
 * Keeps final references to the views of a book detail fragment: a coordinator root, a constraint
 * content area, header and bottom linear layouts, header and footer texts, a status layout, a
 * recycler list, a progress bar and a toolbar. The constructor is the only place the fields are
 * set, and getRoot returns the coordinator so a fragment can hand it back as its view.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;

public final class BookDetailFragBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments come in a different order from the fields, with footerText second and toolbar last,
   * so callers must follow this signature rather than the field list; the first argument becomes
   * coordinatorLayout.
   */
  public BookDetailFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView footerText, @NonNull LinearLayout bottomLayout,
      @NonNull TextView headerText, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull NewStatusLayout statusLayout, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.coordinatorLayout = rootView;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.headerLayout = headerLayout;
    this.footerText = footerText;
    this.headerText = headerText;
    this.statusLayout = statusLayout;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return coordinatorLayout;
  }

}
