/*
 * Binds a rating dialog layout, rooted in a ConstraintLayout, and exposes a score widget plus
 * cancel and submit texts. bind checks five ids in order and throws a NullPointerException naming
 * the first missing one. The content and title texts must exist but are not kept.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import com.briveto.app.ui.reader.dialog.end.ScoreView;


public final class RateDialog implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ScoreView is the app's own widget; the view under book_score must be that class, or the cast
   * in bind fails.
   */
  @NonNull
  public final ScoreView bookScore;

  @NonNull
  public final AppCompatTextView rateCancel;

  @NonNull
  public final AppCompatTextView rateSubmit;

  public RateDialog(@NonNull ConstraintLayout rootView, @NonNull ScoreView bookScore,
      @NonNull AppCompatTextView rateCancel, @NonNull AppCompatTextView rateSubmit) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rateCancel = rateCancel;
    this.rateSubmit = rateSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialog bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The order is score, cancel, content, submit, title. If rate_content is missing, rate_submit
    // and rate_title are never searched and the message names rate_content.
    missingId: {
      id = R.id.book_score;
      ScoreView bookScore = (ScoreView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.rate_cancel;
      AppCompatTextView rateCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateCancel == null) {
        break missingId;
      }

      id = R.id.rate_content;
      AppCompatTextView rateContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.rate_submit;
      AppCompatTextView rateSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateSubmit == null) {
        break missingId;
      }

      id = R.id.rate_title;
      AppCompatTextView rateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only after all five lookups pass.
      return new RateDialog((ConstraintLayout) rootView, bookScore, rateCancel, rateSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
