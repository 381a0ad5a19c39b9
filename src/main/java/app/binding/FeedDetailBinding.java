/*
 * Inflates and binds the feed_detail layout, a CoordinatorLayout holding a toolbar, a refreshable
 * RecyclerView, a status layout and a reply submit control. Callers either use one of the two
 * inflate overloads, which both finish in bind, or pass an existing view to bind directly. bind
 * checks six ids in order, keeps five of them, and throws with the resource name of the first id
 * it does not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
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

public final class FeedDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refresh;

  @NonNull
  public final StatusLayout status;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes submit and toolbar before root, unlike the field order, and bind passes
   * its arguments to match.
   */
  public FeedDetailBinding(@NonNull AppCompatTextView submit, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout root, @NonNull RecyclerView list,
      @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull StatusLayout status) {
    this.root = root;
    this.list = list;
    this.refresh = refresh;
    this.status = status;
    this.submit = submit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the layout itself. When attachToParent is true, the inflated root
   * is added to parent explicitly, which requires parent to be non-null.
   */
  @NonNull
  public static FeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.feed_detail_list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.feed_detail_refresh;
      ScrollChildSwipeRefreshLayout refresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.feed_detail_status;
      StatusLayout status = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.feed_reply_submit;
      AppCompatTextView submit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar uses appcompat's topPanel id and is only checked for presence; it is not kept
      // in any field.
      id = androidx.appcompat.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // rootView must be the CoordinatorLayout root, or this cast throws ClassCastException.
      return new FeedDetailBinding(submit, toolbar, (CoordinatorLayout) rootView, list, refresh,
          status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
