/*
 * Wraps an already inflated ad layout whose root is a ConstraintLayout and exposes five of its
 * child views as typed final fields. The static bind method looks up each required child by ID
 * and, at the first absent one, throws a NullPointerException that names it; it builds the binding
 * only if every lookup succeeds. Callers reach the container itself through getRoot. No inflate
 * method is offered, so the caller must inflate the layout first.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class AdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final TextView adCloseWatchAd;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatTextView adCountDownContent;

  @NonNull
  public final TextView adPageFree;

  public AdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adClose,
      @NonNull TextView adCloseWatchAd, @NonNull FrameLayout adContainer,
      @NonNull AppCompatTextView adCountDownContent, @NonNull TextView adPageFree) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adCloseWatchAd = adCloseWatchAd;
    this.adContainer = adContainer;
    this.adCountDownContent = adCountDownContent;
    this.adPageFree = adPageFree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so after a break it names the view that was not found;
    // for example, if ad_close exists but ad_close_watch_ad does not, the message names
    // ad_close_watch_ad.
    int id;
    missingId: {
      id = R.id.ad_close;
      TextView adClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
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

      // The countdown container, and further down the native ad view, must be present for bind to
      // succeed, even though neither is passed to the constructor.
      id = R.id.ad_count_down_container;
      ConstraintLayout adCountDownContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adCountDownContainer == null) {
        break missingId;
      }

      id = R.id.ad_count_down_content;
      AppCompatTextView adCountDownContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adCountDownContent == null) {
        break missingId;
      }

      id = R.id.ad_page_free;
      TextView adPageFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adPageFree == null) {
        break missingId;
      }

      id = R.id.reader_native_ad_view;
      ConstraintLayout readerNativeAdView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerNativeAdView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another type fails with a
      // ClassCastException rather than a missing-ID error.
      return new AdBinding((ConstraintLayout) rootView, adClose, adCloseWatchAd, adContainer,
          adCountDownContent, adPageFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
