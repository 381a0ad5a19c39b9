/*
 * Binds a card layout with a header background, a coins title, a button and an EpoxyRecyclerView.
 * bind checks five children in order and throws a NullPointerException naming the first missing
 * one. Otherwise it casts the root to ConstraintLayout and builds the binding.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;

public final class WatchAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View cardTitleBg;

  @NonNull
  public final AppCompatTextView missionReadButtonComplete;

  @NonNull
  public final EpoxyRecyclerView rvWatchAd;

  @NonNull
  public final AppCompatTextView titleCoins;

  /**
   * missionReadButtonComplete and titleCoins are both AppCompatTextView, so a swap compiles; bind
   * passes them in this order.
   */
  public WatchAdBinding(@NonNull ConstraintLayout rootView, @NonNull View cardTitleBg,
      @NonNull AppCompatTextView missionReadButtonComplete, @NonNull EpoxyRecyclerView rvWatchAd,
      @NonNull AppCompatTextView titleCoins) {
    this.rootView = rootView;
    this.cardTitleBg = cardTitleBg;
    this.missionReadButtonComplete = missionReadButtonComplete;
    this.rvWatchAd = rvWatchAd;
    this.titleCoins = titleCoins;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchAdBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.card_title_bg;
      // Kept as a plain View, so any widget with this id passes.
      View cardTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleBg == null) {
        break missingId;
      }

      // The id ends in _complete while the field is missionReadButtonComplete, so search by the id when
      // changing the layout.
      id = R.id.mission_read_button_complete;
      AppCompatTextView missionReadButtonComplete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionReadButtonComplete == null) {
        break missingId;
      }

      id = R.id.rv_watch_ad;
      EpoxyRecyclerView rvWatchAd = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_daily_title;
      // This lookup must succeed before tv_title_coins is checked, so a layout missing both
      // reports tv_daily_title.
      AppCompatTextView tvDailyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_coins;
      AppCompatTextView titleCoins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleCoins == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so a wrong root type shows up only when
      // all children exist.
      return new WatchAdBinding((ConstraintLayout) rootView, cardTitleBg, missionReadButtonComplete,
          rvWatchAd, titleCoins);
    }
    // The name comes from the root's own resources, so the message shows the id's full resource
    // name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
