/*
 * Wraps a gift list screen whose root is a CoordinatorLayout. It exposes a refresh container, a
 * RecyclerView, a StatusLayout, a success frame with its image, a send text and a toolbar. bind
 * looks up eight child ids in sequence, each nested inside the previous null check, and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException with the resource
 * name of the first missing id. The app bar looked up last is only checked, not stored. There is
 * no inflate method, so callers pass an inflated root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obvevel.app.R;
import com.briveto.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;


public final class GiftListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull
  public final RecyclerView giftListRv;

  @NonNull
  public final StatusLayout giftListState;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final AppCompatTextView sendGift;

  @NonNull
  public final Toolbar toolbar;

  public GiftListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh, @NonNull RecyclerView giftListRv,
      @NonNull StatusLayout giftListState, @NonNull FrameLayout giftSuccessFrame,
      @NonNull AppCompatImageView giftSuccessImage, @NonNull AppCompatTextView sendGift,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.giftListRefresh = giftListRefresh;
    this.giftListRv = giftListRv;
    this.giftListState = giftListState;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.sendGift = sendGift;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; when a lookup returns null, this value is what the error
    // message names.
    int id;
    missingId: {
      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftListRefresh != null) {
        id = R.id.gift_list_rv;
        RecyclerView giftListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (giftListRv != null) {
          id = R.id.gift_list_state;
          StatusLayout giftListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
          if (giftListState != null) {
            id = R.id.gift_success_frame;
            FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftSuccessFrame != null) {
              id = R.id.gift_success_image;
              AppCompatImageView giftSuccessImage =
                  (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
              if (giftSuccessImage != null) {
                id = R.id.send_gift;
                AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (sendGift != null) {
                  id = R.id.toolbar;
                  Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                  if (toolbar != null) {
                    // The app bar is found by androidx.appcompat.R.id.topPanel, an id from the
                    // AppCompat library rather than the app's own R, so the layout must give the
                    // AppBarLayout that exact id.
                    id = androidx.appcompat.R.id.topPanel;
                    // If a view with that id exists but is not an AppBarLayout, this cast throws
                    // ClassCastException instead of the missing-view error.
                    AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                    if (topPanel != null) {
                      // The root is cast to CoordinatorLayout only here, after all eight children
                      // are found; a root of another type fails at this cast.
                      return new GiftListBinding((CoordinatorLayout) rootView, giftListRefresh,
                          giftListRv, giftListState, giftSuccessFrame, giftSuccessImage, sendGift,
                          toolbar);
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Falls through to the error path whenever any of the eight null checks failed.
      break missingId;
    }
    // For example, if send_gift is absent, id still holds R.id.send_gift here and the message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
