/*
 * Holds the views of a book index fragment, namely a coordinator root, a constraint content area,
 * a list view, a progress bar, a refresh layout, a text view and a toolbar, plus a nested binding
 * for its header. Fields are set once by the constructor, and getRoot yields the coordinator.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class BookIndexFragBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A binding rather than a view, so header children are reached through this object's own fields.
   */
  @NonNull
  public final BookIndexHeaderBinding headerBinding;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order, with swipeRefresh and textView coming right after
   * rootView.
   */
  public BookIndexFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textView,
      @NonNull ConstraintLayout contentLayout, @NonNull BookIndexHeaderBinding headerBinding,
      @NonNull ListView listView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.coordinatorLayout = rootView;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.listView = listView;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return coordinatorLayout;
  }

}
