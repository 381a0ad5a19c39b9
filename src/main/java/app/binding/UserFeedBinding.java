/*
 * Binds a feed screen under a CoordinatorLayout root: a header text, a toolbar, a list with its
 * refresh wrapper and a status layout. bind casts the root and looks up six children in order,
 * building the binding only if all are present; otherwise it throws a NullPointerException naming
 * the first missing ID. The AppBarLayout found by the AppCompat topPanel ID is required but not
 * stored.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class UserFeedBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView feedHeaderText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView userFeedList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  @NonNull
  public final StatusLayout userFeedStatus;

  /**
   * The root is the third parameter, after the header text and the toolbar, not the first as the
   * field order suggests; positional callers must match this order.
   */
  public UserFeedBinding(@NonNull AppCompatTextView feedHeaderText, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView userFeedList,
      @NonNull ScrollChildSwipeRefreshLayout userFeedRefresh,
      @NonNull StatusLayout userFeedStatus) {
    this.rootView = rootView;
    this.feedHeaderText = feedHeaderText;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.userFeedStatus = userFeedStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {
    // The root is cast ahead of the lookups, so a root of another type throws a ClassCastException
    // before any missing-ID check.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.feed_header_text;
      AppCompatTextView feedHeaderText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userFeedList == null) {
        break missingId;
      }

      // The refresh wrapper must be a ScrollChildSwipeRefreshLayout; a plain SwipeRefreshLayout
      // under this ID would fail the cast with a ClassCastException rather than a missing-ID
      // error.
      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (userFeedStatus == null) {
        break missingId;
      }

      return new UserFeedBinding(feedHeaderText, toolbar, root,
          userFeedList, userFeedRefresh, userFeedStatus);
    }
    // Resolving the ID to its resource name makes the message readable, e.g. the entry name of
    // user_feed_status rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
