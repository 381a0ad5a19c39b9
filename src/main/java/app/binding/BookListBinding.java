/*
 * Binds an already inflated screen whose root is a CoordinatorLayout, exposing a filter row, a
 * search filter label, a status layout, a pull-to-refresh container, a list and a toolbar. There
 * is no inflate method, so the caller inflates or sets the layout and passes its root to bind.
 * bind checks seven ids in a fixed order and throws on the first missing one. The last of these,
 * an AppBarLayout, is only checked for presence and is not kept.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;

import group.deny.app.widgets.StatusLayout;


public final class BookListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView searchFilterText;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order: searchFilterText comes first and root fourth, so
   * callers must match positions, not the field list.
   */
  public BookListBinding(@NonNull AppCompatTextView searchFilterText,
      @NonNull LinearLayoutCompat filterGroup, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout root, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
    this.root = root;
    this.filterGroup = filterGroup;
    this.recyclerView = recyclerView;
    this.searchFilterText = searchFilterText;
    this.statusLayout = statusLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookListBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException before any id is checked.
    CoordinatorLayout root = (CoordinatorLayout) rootView;

    int id;
    // Every null lookup breaks out of this block with id still set to the failing id, which the
    // code after the block reports.
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filter;
      AppCompatTextView searchFilterText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilterText == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tag_list_refresh;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from the appcompat library's R class, not the app's own. The view must exist
      // even though no field holds it; without it, bind throws.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Arguments follow the constructor's own parameter order, not the order in which the views
      // were looked up.
      return new BookListBinding(searchFilterText, filterGroup, toolbar, root, refreshLayout,
          recyclerView, statusLayout);
    }
    // Only reached after a break; the exception names the first id, in lookup order, that had no
    // matching child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
