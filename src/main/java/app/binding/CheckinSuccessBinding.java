/*
 * Wraps an inflated check-in success dialog layout whose root is a LinearLayoutCompat. bind
 * requires seven children to exist and keeps four of them as fields. A missing child makes it
 * throw a NullPointerException that names the view's resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obvevel.app.R;
import com.briveto.app.widgets.CustomDrawableTextView;
import androidx.viewbinding.ViewBindings;


public final class CheckinSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Comes from the success_title view, not from checkin_success_reward. That second view is only
   * checked for presence.
   */
  @NonNull
  public final TextView rewardText;

  /**
   * A CustomDrawableTextView found under success_title_reward. Its type is checked only by the
   * generic assignment, so a layout with another view class under this ID fails at runtime.
   */
  @NonNull
  public final CustomDrawableTextView rewardTitleText;

  @NonNull
  public final LinearLayout watchAdParent;

  public CheckinSuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeButton, @NonNull TextView rewardText,
      @NonNull CustomDrawableTextView rewardTitleText, @NonNull LinearLayout watchAdParent) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rewardText = rewardText;
    this.rewardTitleText = rewardTitleText;
    this.watchAdParent = watchAdParent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the error path after the block knows which view
      // was absent. The lookups run in the order written, which means only the first missing view
      // is reported even if several are absent.
      id = R.id.checkin_success_reward;
      TextView checkinSuccessReward = ViewBindings.findChildViewById(rootView, R.id.checkin_success_reward);
      if (checkinSuccessReward == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.dialog_close);
      if (closeButton == null) {
        break missingId;
      }

      // layout_box and lottie_view are required for bind to succeed but are not passed to the
      // constructor.
      id = R.id.layout_box;
      ConstraintLayout layoutBox = ViewBindings.findChildViewById(rootView, R.id.layout_box);
      if (layoutBox == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, R.id.lottie_view);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView rewardText = ViewBindings.findChildViewById(rootView, R.id.success_title);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.success_title_reward;
      CustomDrawableTextView rewardTitleText = ViewBindings.findChildViewById(rootView, R.id.success_title_reward);
      if (rewardTitleText == null) {
        break missingId;
      }

      id = R.id.watch_ad_parent;
      LinearLayout watchAdParent = ViewBindings.findChildViewById(rootView, R.id.watch_ad_parent);
      if (watchAdParent == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all seven lookups pass. Any other root
      // type throws ClassCastException here.
      return new CheckinSuccessBinding((LinearLayoutCompat) rootView, closeButton, rewardText,
          rewardTitleText, watchAdParent);
    }
    // Reached only through a break. id still holds the failed lookup's ID; if dialog_close were
    // absent, for instance, the message would carry the resolved name of R.id.dialog_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
