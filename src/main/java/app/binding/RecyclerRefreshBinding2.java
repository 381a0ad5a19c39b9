/*
 * Binds an existing view for a screen with a toolbar, an Epoxy recycler view, a SwipeRefreshLayout
 * and a status layout. bind resolves five ids in a fixed order and keeps four of them. It throws
 * with the resource name of the first id that has no matching child.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;

/**
 * Binding for a toolbar, a refreshable recyclerView and a status layout under a CoordinatorLayout. All
 * fields are non-null once built.
 */
public final class RecyclerRefreshBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Typed as the plain SwipeRefreshLayout, so the view under refresh_layout must be that class or
   * a subclass for the cast in bind to pass.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final StatusLayout status;

  @NonNull
  public final Toolbar toolbar;

  public RecyclerRefreshBinding2(@NonNull CoordinatorLayout root,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull StatusLayout status, @NonNull Toolbar toolbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.status = status;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerRefreshBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout status = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The toolbar uses the app's R.id.toolbar, while the app bar below uses appcompat's topPanel
      // id; both must be present.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is validated only and not stored, so removing the app bar from the layout makes
      // binding fail.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The CoordinatorLayout cast on rootView throws ClassCastException if the layout root is any
      // other type.
      return new RecyclerRefreshBinding2((CoordinatorLayout) rootView, recyclerView, refresh, status,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
