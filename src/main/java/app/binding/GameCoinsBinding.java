/*
 * Binds a game coins item, exposing its description text and coin count text together with the
 * ConstraintLayout root. bind checks three child ids in order and throws a NullPointerException
 * that names the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameCoinsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView missionDailyDesc;

  @NonNull
  public final AppCompatTextView tvGameCoins;

  /**
   * Takes the root as the last argument, unlike the other bindings that take it first; bind passes
   * it in that position.
   */
  public GameCoinsBinding(@NonNull TextView missionDailyDesc,
      @NonNull AppCompatTextView tvGameCoins, @NonNull ConstraintLayout root) {
    this.root = root;
    this.missionDailyDesc = missionDailyDesc;
    this.tvGameCoins = tvGameCoins;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static GameCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up only to require that it is present and is not kept in the binding.
      // A layout without it therefore fails bind even though no field needs it.
      id = R.id.iv_game;
      ImageView ivGame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      TextView missionDailyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_coins;
      AppCompatTextView tvGameCoins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGameCoins == null) {
        break missingId;
      }

      return new GameCoinsBinding(missionDailyDesc, tvGameCoins, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
