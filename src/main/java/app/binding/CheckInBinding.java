/*
 * Binds the item_mission_check_in layout. bind looks up 29 views below the root ConstraintLayout
 * and throws if any one is absent. It keeps 27 of them as final public fields, among them seven
 * checkInComplete image views, seven day image views and seven reward-count text views. Both
 * inflate overloads create the view tree and hand its root to bind, so every path that produces an
 * instance runs the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Typed as a plain View, so any view class that carries this ID passes the lookup.
   */
  public final View cartTitleBg;

  public final CustomDrawableTextView checkIn;

  public final ConstraintLayout checkInBtnParent;

  public final ImageView checkInComplete1;

  public final ImageView checkInComplete2;

  public final ImageView checkInComplete3;

  public final ImageView checkInComplete4;

  public final ImageView checkInComplete5;

  public final ImageView checkInComplete6;

  public final ImageView checkInComplete7;

  public final TextView checkInText;

  public final AppCompatImageButton checkRule;

  public final AppCompatImageView dayFiveIv;

  public final AppCompatImageView dayFourIv;

  public final AppCompatImageView dayOneIv;

  public final AppCompatImageView daySevenIv;

  public final AppCompatImageView daySixIv;

  public final AppCompatImageView dayThreeIv;

  public final AppCompatImageView dayTwoIv;

  public final AppCompatTextView tvDayFiveRewardsCount;

  public final AppCompatTextView tvDayFourRewardsCount;

  public final AppCompatTextView tvDayOneRewardsCount;

  public final AppCompatTextView tvDaySevenRewardsCount;

  public final AppCompatTextView tvDaySixRewardsCount;

  public final AppCompatTextView tvDayThreeRewardsCount;

  public final AppCompatTextView tvDayTwoRewardsCount;

  public final AppCompatTextView tvTitleCoins;

  /**
   * Stores the views as given, with no null checks of its own. bind is the path that ensures each
   * argument was actually found.
   */
  public CheckInBinding(ConstraintLayout root, View cartTitleBg,
      CustomDrawableTextView checkIn, ConstraintLayout checkInBtnParent,
      ImageView checkInComplete1, ImageView checkInComplete2,
      ImageView checkInComplete3, ImageView checkInComplete4,
      ImageView checkInComplete5, ImageView checkInComplete6,
      ImageView checkInComplete7, TextView checkInText,
      AppCompatImageButton checkRule, AppCompatImageView dayFiveIv,
      AppCompatImageView dayFourIv, AppCompatImageView dayOneIv,
      AppCompatImageView daySevenIv, AppCompatImageView daySixIv,
      AppCompatImageView dayThreeIv, AppCompatImageView dayTwoIv,
      AppCompatTextView tvDayFiveRewardsCount,
      AppCompatTextView tvDayFourRewardsCount,
      AppCompatTextView tvDayOneRewardsCount,
      AppCompatTextView tvDaySevenRewardsCount,
      AppCompatTextView tvDaySixRewardsCount,
      AppCompatTextView tvDayThreeRewardsCount,
      AppCompatTextView tvDayTwoRewardsCount, AppCompatTextView tvTitleCoins) {
    this.root = root;
    this.cartTitleBg = cartTitleBg;
    this.checkIn = checkIn;
    this.checkInBtnParent = checkInBtnParent;
    this.checkInComplete1 = checkInComplete1;
    this.checkInComplete2 = checkInComplete2;
    this.checkInComplete3 = checkInComplete3;
    this.checkInComplete4 = checkInComplete4;
    this.checkInComplete5 = checkInComplete5;
    this.checkInComplete6 = checkInComplete6;
    this.checkInComplete7 = checkInComplete7;
    this.checkInText = checkInText;
    this.checkRule = checkRule;
    this.dayFiveIv = dayFiveIv;
    this.dayFourIv = dayFourIv;
    this.dayOneIv = dayOneIv;
    this.daySevenIv = daySevenIv;
    this.daySixIv = daySixIv;
    this.dayThreeIv = dayThreeIv;
    this.dayTwoIv = dayTwoIv;
    this.tvDayFiveRewardsCount = tvDayFiveRewardsCount;
    this.tvDayFourRewardsCount = tvDayFourRewardsCount;
    this.tvDayOneRewardsCount = tvDayOneRewardsCount;
    this.tvDaySevenRewardsCount = tvDaySevenRewardsCount;
    this.tvDaySixRewardsCount = tvDaySixRewardsCount;
    this.tvDayThreeRewardsCount = tvDayThreeRewardsCount;
    this.tvDayTwoRewardsCount = tvDayTwoRewardsCount;
    this.tvTitleCoins = tvTitleCoins;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, so bind
    // receives the view it expects. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_mission_check_in, parent, false);
    if (attachToParent) {
      // Manual attach. A true attachToParent needs a non-null parent because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInBinding bind(@NonNull View rootView) {
    // Every lookup is preceded by an assignment to id. When a lookup returns null and the block is
    // left, id therefore still holds that view's ID, and the message after the block names it.
    int id;
    // Labeled block. Every successful path ends in the return inside it, so reaching the code
    // after the block means some lookup came back null.
    missingId: {
      id = R.id.cart_title_bg;
      // findChildViewById searches the views below rootView, not rootView itself.
      View cartTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (cartTitleBg == null) {
        break missingId;
      }

      id = R.id.check_in;
      // The type parameter is inferred from the declared variable. A view with this ID but of an
      // incompatible class throws ClassCastException at this assignment instead of producing null.
      CustomDrawableTextView checkIn = ViewBindings.findChildViewById(rootView, id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.check_in_btn_parent;
      ConstraintLayout checkInBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (checkInBtnParent == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first absent view. If check_in_complete_3
      // and day_two_iv were both absent, id would equal check_in_complete_3 at the break, and only
      // that name would be reported.
      id = R.id.check_in_complete_1;
      ImageView checkInComplete1 = ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete1 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_2;
      ImageView checkInComplete2 = ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete2 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_3;
      ImageView checkInComplete3 = ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete3 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_4;
      ImageView checkInComplete4 = ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete4 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_5;
      ImageView checkInComplete5 = ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete5 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_6;
      ImageView checkInComplete6 = ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete6 == null) {
        break missingId;
      }

      id = R.id.check_in_complete_7;
      ImageView checkInComplete7 = ViewBindings.findChildViewById(rootView, id);
      if (checkInComplete7 == null) {
        break missingId;
      }

      // check_in_content must exist for bind to succeed, yet it is not passed to the constructor.
      // No field exposes it, but removing it from the layout still makes bind throw.
      id = R.id.check_in_content;
      LinearLayout checkInContent = ViewBindings.findChildViewById(rootView, id);
      if (checkInContent == null) {
        break missingId;
      }

      id = R.id.check_in_text;
      TextView checkInText = ViewBindings.findChildViewById(rootView, id);
      if (checkInText == null) {
        break missingId;
      }

      id = R.id.check_rule;
      AppCompatImageButton checkRule = ViewBindings.findChildViewById(rootView, id);
      if (checkRule == null) {
        break missingId;
      }

      id = R.id.day_five_iv;
      AppCompatImageView dayFiveIv = ViewBindings.findChildViewById(rootView, id);
      if (dayFiveIv == null) {
        break missingId;
      }

      id = R.id.day_four_iv;
      AppCompatImageView dayFourIv = ViewBindings.findChildViewById(rootView, id);
      if (dayFourIv == null) {
        break missingId;
      }

      id = R.id.day_one_iv;
      AppCompatImageView dayOneIv = ViewBindings.findChildViewById(rootView, id);
      if (dayOneIv == null) {
        break missingId;
      }

      id = R.id.day_seven_iv;
      AppCompatImageView daySevenIv = ViewBindings.findChildViewById(rootView, id);
      if (daySevenIv == null) {
        break missingId;
      }

      id = R.id.day_six_iv;
      AppCompatImageView daySixIv = ViewBindings.findChildViewById(rootView, id);
      if (daySixIv == null) {
        break missingId;
      }

      id = R.id.day_three_iv;
      AppCompatImageView dayThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeIv == null) {
        break missingId;
      }

      id = R.id.day_two_iv;
      AppCompatImageView dayTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoIv == null) {
        break missingId;
      }

      id = R.id.tv_day_five_rewards_count;
      AppCompatTextView tvDayFiveRewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayFiveRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_four_rewards_count;
      AppCompatTextView tvDayFourRewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayFourRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_one_rewards_count;
      AppCompatTextView tvDayOneRewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOneRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_seven_rewards_count;
      AppCompatTextView tvDaySevenRewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySevenRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_six_rewards_count;
      AppCompatTextView tvDaySixRewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySixRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_three_rewards_count;
      AppCompatTextView tvDayThreeRewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayThreeRewardsCount == null) {
        break missingId;
      }

      id = R.id.tv_day_two_rewards_count;
      AppCompatTextView tvDayTwoRewardsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTwoRewardsCount == null) {
        break missingId;
      }

      // tv_title is checked the same way but not stored. Only tvTitleCoins among the title views
      // becomes a field.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_coins;
      AppCompatTextView tvTitleCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoins == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A layout whose root is not a
      // ConstraintLayout therefore fails here with ClassCastException.
      return new CheckInBinding((ConstraintLayout) rootView, cartTitleBg, checkIn, checkInBtnParent,
          checkInComplete1, checkInComplete2, checkInComplete3, checkInComplete4, checkInComplete5,
          checkInComplete6, checkInComplete7, checkInText, checkRule, dayFiveIv, dayFourIv,
          dayOneIv, daySevenIv, daySixIv, dayThreeIv, dayTwoIv, tvDayFiveRewardsCount,
          tvDayFourRewardsCount, tvDayOneRewardsCount, tvDaySevenRewardsCount, tvDaySixRewardsCount,
          tvDayThreeRewardsCount, tvDayTwoRewardsCount, tvTitleCoins);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. An ID
    // with no matching resource makes it throw Resources.NotFoundException instead.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
