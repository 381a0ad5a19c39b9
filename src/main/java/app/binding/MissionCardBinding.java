/*
 * Exposes three text views of a mission card: the complete button, the card title and the coin
 * title. bind looks up their ids in order and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing id. Callers inflate the
 * layout elsewhere and pass its root, which must be a ConstraintLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


public final class MissionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView missionButtonComplete;

  @NonNull
  public final AppCompatTextView tvCardTitle;

  @NonNull
  public final AppCompatTextView tvTitleCoins;

  public MissionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView missionButtonComplete, @NonNull AppCompatTextView tvCardTitle,
      @NonNull AppCompatTextView tvTitleCoins) {
    this.rootView = rootView;
    this.missionButtonComplete = missionButtonComplete;
    this.tvCardTitle = tvCardTitle;
    this.tvTitleCoins = tvTitleCoins;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionCardBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, the message can name the id that came back null.
    int id;
    missingId: {
      id = R.id.mission_button_complete;
      AppCompatTextView missionButtonComplete =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionButtonComplete != null) {
        id = R.id.tv_card_title;
        AppCompatTextView tvCardTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvCardTitle != null) {
          id = R.id.tv_title_coins;
          AppCompatTextView tvTitleCoins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
          if (tvTitleCoins != null) {
            // The root cast is deferred until all three children are found, so a root of the wrong
            // type surfaces as ClassCastException only here.
            return new MissionCardBinding((ConstraintLayout) rootView, missionButtonComplete,
                tvCardTitle, tvTitleCoins);
          }
        }
      }
      break missingId;
    }
    // For example, if tv_card_title is missing, id still holds R.id.tv_card_title and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
