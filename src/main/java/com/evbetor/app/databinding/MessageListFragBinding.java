/*
 * Holds typed references to a screen's CoordinatorLayout root, a ScrollChildSwipeRefreshLayout, a
 * NewStatusLayout, a RecyclerView and a Toolbar. The constructor sets each final field once, and
 * getRoot hands back the coordinator root, so whoever receives it gets the whole hierarchy.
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

public final class MessageListFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NewStatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field order: the swipe-refresh layout and status layout
   * come before the RecyclerView, so callers must pass arguments in this sequence.
   */
  public MessageListFragBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ScrollChildSwipeRefreshLayout swipeRefreshLayout,
      @NonNull NewStatusLayout statusLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.statusLayout = statusLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
