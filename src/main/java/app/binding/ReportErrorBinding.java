package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;


/**
 * Binds the report-error layout. Seven views are kept, but bind also requires report_input and the
 * title view to exist.
 */
public final class ReportErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView reportCloseButton;

  @NonNull
  public final TextView errorCountText;

  @NonNull
  public final AppCompatEditText errorEditInput;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final CheckBox errorCheckBox;

  @NonNull
  public final ImageView screenshotImage;

  /**
   * reportCloseButton and screenshotImage are both ImageViews, so swapping those two arguments
   * still compiles.
   */
  public ReportErrorBinding(@NonNull ConstraintLayout root, @NonNull ImageView reportCloseButton,
      @NonNull TextView errorCountText, @NonNull AppCompatEditText errorEditInput,
      @NonNull TextView submitText, @NonNull CheckBox errorCheckBox,
      @NonNull ImageView screenshotImage) {
    this.root = root;
    this.reportCloseButton = reportCloseButton;
    this.errorCountText = errorCountText;
    this.errorEditInput = errorEditInput;
    this.submitText = submitText;
    this.errorCheckBox = errorCheckBox;
    this.screenshotImage = screenshotImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Any missing required id ends the block early, and the NullPointerException carries that id's
   * resource name. A view of the wrong class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static ReportErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_close;
      ImageView reportCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportCloseButton == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      TextView errorCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorCountText == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      AppCompatEditText errorEditInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (errorEditInput == null) {
        break missingId;
      }

      // This view is checked for presence but not stored; without it, bind still throws.
      id = R.id.report_input;
      ConstraintLayout reportInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // This id comes from a different R class than the others, and the lookup only compares its
      // int value. The view is required but not kept.
      id = androidx.appcompat.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      CheckBox errorCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (errorCheckBox == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView screenshotImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      return new ReportErrorBinding((ConstraintLayout) rootView, reportCloseButton, errorCountText,
          errorEditInput, submitText, errorCheckBox, screenshotImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
