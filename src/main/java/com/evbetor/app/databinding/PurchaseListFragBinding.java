/*
 * Holds a header TextView, a RecyclerView and a Toolbar under a CoordinatorLayout root. The
 * constructor assigns each final field exactly once, and getRoot returns the root so the owner
 * attaches a single hierarchy.
 */
package com.evbetor.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PurchaseListFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments follow the field declaration order: root, header, list, toolbar.
   */
  public PurchaseListFragBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull TextView headerText, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
