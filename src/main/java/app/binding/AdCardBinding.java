/*
 * Holds typed references to the children of an ad card layout whose root is a ConstraintLayout, so
 * callers can reach the card, both close controls, the ad container, the countdown text, the
 * free-page label and the media mark without repeated lookups. bind builds an instance from an
 * already inflated view. It checks each required child id in a fixed order and casts each view it
 * finds. It then either returns a fully populated, immutable binding or throws, naming the first
 * id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class AdCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView adCloseWatchAd;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatTextView countDownContent;

  @NonNull
  public final TextView pageFree;

  @NonNull
  public final View mediaViewMark;

  public AdCardBinding(@NonNull ConstraintLayout root, @NonNull CardView card,
      @NonNull TextView close, @NonNull TextView adCloseWatchAd, @NonNull FrameLayout adContainer,
      @NonNull AppCompatTextView countDownContent, @NonNull TextView pageFree,
      @NonNull View mediaViewMark) {
    this.root = root;
    this.card = card;
    this.close = close;
    this.adCloseWatchAd = adCloseWatchAd;
    this.adContainer = adContainer;
    this.countDownContent = countDownContent;
    this.pageFree = pageFree;
    this.mediaViewMark = mediaViewMark;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * rootView must itself be a ConstraintLayout, since it is cast to one on success. A child found
   * under an expected id but of another type fails its cast with ClassCastException rather than
   * giving the missing-view error.
   */
  @NonNull
  public static AdCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The label lets each failed lookup leave the block with id still set to the id just tried,
    // which the code after the block turns into a readable resource name.
    missingId: {
      id = R.id.ad_card_view;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ad_close;
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ad_close_watch_ad;
      TextView adCloseWatchAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adCloseWatchAd == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The countdown adContainer is required but not kept; only its text content is stored below.
      id = R.id.ad_count_down_container;
      ConstraintLayout adCountDownContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adCountDownContainer == null) {
        break missingId;
      }

      id = R.id.ad_count_down_content;
      AppCompatTextView countDownContent =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countDownContent == null) {
        break missingId;
      }

      id = R.id.ad_page_free;
      TextView pageFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageFree == null) {
        break missingId;
      }

      // ad_view_root and the countdown container are checked but not stored, so a layout without
      // them still fails to bind even though the binding never exposes them.
      id = R.id.ad_view_root;
      ConstraintLayout adViewRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adViewRoot == null) {
        break missingId;
      }

      id = R.id.media_view_mark;
      View mediaViewMark = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewMark == null) {
        break missingId;
      }

      return new AdCardBinding((ConstraintLayout) rootView, card, close, adCloseWatchAd, adContainer,
          countDownContent, pageFree, mediaViewMark);
    }
    // Example: if the card and both close views are found but ad_container is not, id still holds
    // R.id.ad_container here and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
