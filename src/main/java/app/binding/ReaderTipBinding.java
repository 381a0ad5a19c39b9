/*
 * Wraps an inflated reader tip layout whose root is a ConstraintLayout. bind requires eight
 * children in a fixed order and keeps three of them, the divider, the continue-reading text and a
 * background view, alongside the root. The first absent child stops binding with a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvevel.app.R;
import androidx.viewbinding.ViewBindings;


public final class ReaderTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget class under divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Found under tv_continue_reading.
   */
  @NonNull
  public final TextView continueReadingText;

  /**
   * Found under view_bg, typed as a plain View.
   */
  @NonNull
  public final View backgroundView;

  public ReaderTipBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView continueReadingText, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.divider = divider;
    this.continueReadingText = continueReadingText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and id is updated before each one. Only the first missing view in
    // the sequence is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // layout_text_area, layout_tip, pop_comment, pop_report and tv_tip are required for bind to
      // succeed but are not kept as fields.
      id = R.id.layout_text_area;
      ConstraintLayout layoutTextArea = ViewBindings.findChildViewById(rootView, R.id.layout_text_area);
      if (layoutTextArea == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, R.id.layout_tip);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.pop_comment;
      AppCompatTextView popComment = ViewBindings.findChildViewById(rootView, R.id.pop_comment);
      if (popComment == null) {
        break missingId;
      }

      id = R.id.pop_report;
      AppCompatTextView popReport = ViewBindings.findChildViewById(rootView, R.id.pop_report);
      if (popReport == null) {
        break missingId;
      }

      id = R.id.tv_continue_reading;
      TextView continueReadingText = ViewBindings.findChildViewById(rootView, R.id.tv_continue_reading);
      if (continueReadingText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, R.id.tv_tip);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.view_bg);
      if (backgroundView == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups pass. A non-ConstraintLayout root fails here
      // with ClassCastException.
      return new ReaderTipBinding((ConstraintLayout) rootView, divider, continueReadingText,
          backgroundView);
    }
    // For example, if pop_comment is absent, id still holds R.id.pop_comment, and its full
    // resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
