/*
 * Binds the views of a mission reward item: a name, a finish icon, two progress bars, and the
 * reward value with its containers. bind finds eight children by id in a fixed order and stores
 * every one of them. The first missing id aborts with a NullPointerException naming it. The root
 * is cast to ConstraintLayout only after all lookups succeed, and getRoot returns that same view.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;
import com.briveto.app.widgets.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class MissionRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar endReadProgress;

  @NonNull
  public final FrameLayout rewardValueParent;

  @NonNull
  public final AppCompatImageView missionFinish;

  @NonNull
  public final AppCompatTextView missionReadName;

  @NonNull
  public final View missionRewardPoint;

  @NonNull
  public final CustomDrawableTextView missionRewardValue;

  @NonNull
  public final FrameLayout missionRewardValueParent;

  @NonNull
  public final ProgressBar startReadProgress;

  /**
   * Two ProgressBar and two FrameLayout parameters share a type, so swapping endReadProgress with
   * startReadProgress, or rewardValueParent with missionRewardValueParent, compiles and binds the
   * wrong view.
   */
  public MissionRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar endReadProgress, @NonNull FrameLayout rewardValueParent,
      @NonNull AppCompatImageView missionFinish, @NonNull AppCompatTextView missionReadName,
      @NonNull View missionRewardPoint, @NonNull CustomDrawableTextView missionRewardValue,
      @NonNull FrameLayout missionRewardValueParent, @NonNull ProgressBar startReadProgress) {
    this.rootView = rootView;
    this.endReadProgress = endReadProgress;
    this.rewardValueParent = rewardValueParent;
    this.missionFinish = missionFinish;
    this.missionReadName = missionReadName;
    this.missionRewardPoint = missionRewardPoint;
    this.missionRewardValue = missionRewardValue;
    this.missionRewardValueParent = missionRewardValueParent;
    this.startReadProgress = startReadProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.end_read_progress;
      ProgressBar endReadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (endReadProgress == null) {
        break missingId;
      }

      // This fl_ id fills rewardValueParent, while mission_reward_value_parent fills the similarly
      // named missionRewardValueParent; keep the two apart when editing the layout.
      id = R.id.fl_reward_value_parent;
      FrameLayout rewardValueParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardValueParent == null) {
        break missingId;
      }

      id = R.id.mission_finish;
      AppCompatImageView missionFinish = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionFinish == null) {
        break missingId;
      }

      id = R.id.mission_read_name;
      AppCompatTextView missionReadName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionReadName == null) {
        break missingId;
      }

      id = R.id.mission_reward_point;
      // Kept as a plain View, so any widget type with this id passes without a cast.
      View missionRewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (missionRewardPoint == null) {
        break missingId;
      }

      id = R.id.mission_reward_value;
      // If the layout puts a different widget class under this id, the cast throws
      // ClassCastException, which is a different failure from the missing-view error.
      CustomDrawableTextView missionRewardValue =
          (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionRewardValue == null) {
        break missingId;
      }

      id = R.id.mission_reward_value_parent;
      FrameLayout missionRewardValueParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionRewardValueParent == null) {
        break missingId;
      }

      id = R.id.start_read_progress;
      ProgressBar startReadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (startReadProgress == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even though
      // every child was found.
      return new MissionRewardBinding((ConstraintLayout) rootView, endReadProgress,
          rewardValueParent, missionFinish, missionReadName, missionRewardPoint,
          missionRewardValue, missionRewardValueParent, startReadProgress);
    }
    // getResourceName turns the int id back into a name, e.g.
    // "com.obvevel.app:id/start_read_progress". If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // If end_read_progress and start_read_progress are both missing, the message names
    // end_read_progress, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
