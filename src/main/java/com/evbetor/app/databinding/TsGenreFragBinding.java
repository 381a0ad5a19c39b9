/*
 * Binds the genre fragment layout to typed view fields. The static inflate method inflates the
 * layout, looks up each required child by resource ID and passes the ones it keeps to the
 * constructor. The FrameLayout under topPanel is checked for presence but not stored. getRoot
 * hands the CoordinatorLayout root to the host fragment, and a missing child stops inflation with
 * a NullPointerException naming that resource.
 */
package com.evbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvevel.app.R;
import com.evbetor.app.widget.NewStatusLayout;
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout;

public final class TsGenreFragBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout genreRefresh;

  @NonNull
  public final NewStatusLayout genreStatus;

  @NonNull
  public final RecyclerView genreView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments come in a different order from the fields (toolbar first, refresh layout last), so
   * callers must follow this signature, not the field list.
   */
  public TsGenreFragBinding(@NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView genreView, @NonNull NewStatusLayout genreStatus,
      @NonNull ScrollChildSwipeRefreshLayout genreRefresh) {
    this.rootView = rootView;
    this.genreRefresh = genreRefresh;
    this.genreStatus = genreStatus;
    this.genreView = genreView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TsGenreFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // returned root to a container itself.
    View root = inflater.inflate(R.layout.ts_genre_frag, parent, false);
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Any break leaves this labelled block with id still set to the lookup that failed, skipping
    // the return and reaching the throw.
    missingId: {
      id = R.id.genre_refresh;
      ScrollChildSwipeRefreshLayout genreRefresh = ViewBindings.findChildViewById(root, id);
      if (genreRefresh == null) {
        break missingId;
      }

      id = R.id.genre_status;
      NewStatusLayout genreStatus = ViewBindings.findChildViewById(root, id);
      if (genreStatus == null) {
        break missingId;
      }

      id = R.id.genre_view;
      RecyclerView genreView = ViewBindings.findChildViewById(root, id);
      if (genreView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(root, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      FrameLayout topPanel = ViewBindings.findChildViewById(root, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast directly, so the layout's top element must be a CoordinatorLayout or this
      // throws ClassCastException.
      return new TsGenreFragBinding(toolbar, (CoordinatorLayout) root, genreView, genreStatus,
          genreRefresh);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
