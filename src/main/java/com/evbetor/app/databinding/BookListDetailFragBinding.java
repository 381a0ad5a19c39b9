/*
 * Collects the views of a book list detail fragment: a coordinator root, a custom swipe refresh
 * layout, a status layout, a recycler list and a toolbar, each fixed at construction, with getRoot
 * returning the coordinator.
 */
package com.evbetor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

public final class BookListDetailFragBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the other constructors here, toolbar is the first argument and rootView the second;
   * swapping them does not compile because the two types differ.
   */
  public BookListDetailFragBinding(@NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull NewStatusLayout statusLayout,
      @NonNull ScrollChildSwipeRefreshLayout swipeRefresh) {
    this.coordinatorLayout = rootView;
    this.swipeRefresh = swipeRefresh;
    this.statusLayout = statusLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return coordinatorLayout;
  }

}
