/*
 * Binds an inflated top fans layout to typed fields: three name texts, three head images and
 * reward containers. bind looks up rank icons, names, heads and rewards in the order written and
 * stops at the first id with no view. That id is reported by name in a NullPointerException;
 * otherwise the found views go to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopFansBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Name, head and reward fields share a numeric suffix, so fansName1 sits beside fanHead1 in the
   * constructor and in bind.
   */
  @NonNull
  public final TextView fansName1;

  @NonNull
  public final TextView fansName2;

  @NonNull
  public final TextView fansName3;

  @NonNull
  public final ShapeableImageView fanHead1;

  @NonNull
  public final ShapeableImageView fanHead2;

  @NonNull
  public final ShapeableImageView fanHead3;

  @NonNull
  public final RelativeLayout fanReward2;

  @NonNull
  public final RelativeLayout fanReward3;

  /**
   * Only assigns fields; three TextView and three ShapeableImageView parameters sit next to each
   * other, so their order must match bind's call exactly.
   */
  public TopFansBinding(
      @NonNull ConstraintLayout root,
      @NonNull TextView fansName1,
      @NonNull TextView fansName2,
      @NonNull TextView fansName3,
      @NonNull ShapeableImageView fanHead1,
      @NonNull ShapeableImageView fanHead2,
      @NonNull ShapeableImageView fanHead3,
      @NonNull RelativeLayout fanReward2,
      @NonNull RelativeLayout fanReward3) {
    this.root = root;
    this.fansName1 = fansName1;
    this.fansName2 = fansName2;
    this.fansName3 = fansName3;
    this.fanHead1 = fanHead1;
    this.fanHead2 = fanHead2;
    this.fanHead3 = fanHead3;
    this.fanReward2 = fanReward2;
    this.fanReward3 = fanReward3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TopFansBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below jumps to the throw, with id still holding the id that found no
    // view.
    missingId:
    {
      // The rank icons are looked up one, three, two in the order written, so when several are
      // absent the message names the first missing one in that order.
      id = R.id.icon_fan_rank_one;
      ImageView iconFanRankOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankOne == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_three;
      ImageView iconFanRankThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankThree == null) {
        break missingId;
      }

      id = R.id.icon_fan_rank_two;
      ImageView iconFanRankTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFanRankTwo == null) {
        break missingId;
      }

      id = R.id.textView_fansName1;
      TextView fansName1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansName1 == null) {
        break missingId;
      }

      id = R.id.textView_fansName2;
      TextView fansName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansName2 == null) {
        break missingId;
      }

      id = R.id.textView_fansName3;
      TextView fansName3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fansName3 == null) {
        break missingId;
      }

      id = R.id.top_fans_head1;
      // ShapeableImageView comes from the Material Components library; the layout must declare
      // that class, or a subclass, at this id.
      ShapeableImageView fanHead1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fanHead1 == null) {
        break missingId;
      }

      id = R.id.top_fans_head2;
      ShapeableImageView fanHead2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fanHead2 == null) {
        break missingId;
      }

      id = R.id.top_fans_head3;
      ShapeableImageView fanHead3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (fanHead3 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward1;
      RelativeLayout fanReward1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fanReward1 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward2;
      RelativeLayout fanReward2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fanReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      RelativeLayout fanReward3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fanReward3 == null) {
        break missingId;
      }

      // rootView is cast only after every lookup; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new TopFansBinding((ConstraintLayout) rootView, fansName1, fansName2, fansName3,
          fanHead1, fanHead2, fanHead3, fanReward2, fanReward3);
    }
    // getResourceName gives the full name of the last id tried, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
