/*
 * Binds a view the caller has already inflated, whose root must be a CoordinatorLayout. bind
 * requires four views below it and exposes three: the RecyclerView, the StatusLayout and the
 * Toolbar. If any of the four is absent, bind throws with the absent view's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RecyclerView rvPrefersList;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public PreferenceListBinding(CoordinatorLayout rootView,
      RecyclerView rvPrefersList, StatusLayout statusLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.rvPrefersList = rvPrefersList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id and leaves the labeled block on null. The code after the block
    // then reports exactly the ID that failed.
    missingId: {
      id = R.id.rv_prefers_list;
      RecyclerView rvPrefersList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrefersList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // top_panel is checked only for presence and is not given to the constructor. The layout
      // must keep an AppBarLayout-compatible view with this ID even though no field exposes it.
      id = R.id.top_panel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if the root has a different class.
      return new PreferenceListBinding((CoordinatorLayout) rootView, rvPrefersList, statusLayout,
          toolbar);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
