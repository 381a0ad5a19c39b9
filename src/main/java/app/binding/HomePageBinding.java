/*
 * Binds an existing home page view whose root is a ConstraintLayout, exposing its nested list,
 * swipe-to-refresh wrapper, rewards container with its close icon, and status layout. bind checks
 * the five ids in order and stores every view it finds. It throws with the resource name of the
 * first missing id, so a binding returned by bind has every field set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.NestEpoxyRecyclerView;
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NestEpoxyRecyclerView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refresh;

  /**
   * The rewards container and homePageRewardsClose are looked up independently, so each must be
   * present even if a caller uses only one.
   */
  @NonNull
  public final FrameLayout rewards;

  @NonNull
  public final ImageView homePageRewardsClose;

  @NonNull
  public final StatusLayout state;

  public HomePageBinding(@NonNull ConstraintLayout root, @NonNull NestEpoxyRecyclerView list,
      @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull FrameLayout rewards,
      @NonNull ImageView homePageRewardsClose, @NonNull StatusLayout state) {
    this.root = root;
    this.list = list;
    this.refresh = refresh;
    this.rewards = rewards;
    this.homePageRewardsClose = homePageRewardsClose;
    this.state = state;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.home_page_list;
      NestEpoxyRecyclerView list = (NestEpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.home_page_refresh;
      ScrollChildSwipeRefreshLayout refresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.home_page_rewards;
      FrameLayout rewards = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = R.id.home_page_rewards_close;
      ImageView homePageRewardsClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homePageRewardsClose == null) {
        break missingId;
      }

      // home_page_state is the last lookup, so a layout missing several of these ids reports the
      // earliest one in this sequence, not this one.
      id = R.id.home_page_state;
      StatusLayout state = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomePageBinding((ConstraintLayout) rootView, list, refresh, rewards, homePageRewardsClose,
          state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
