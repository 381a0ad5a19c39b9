package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import layout.LayoutBinding;
import views.ViewUtils;

/**
 * Binds the report-error layout. Seven views are kept, but bind also requires report_input and the
 * title view to exist.
 */
public final class ReportErrorBinding implements LayoutBinding {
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
      ImageView reportCloseButton = (ImageView) ViewUtils.findChildView(id, rootView);
      if (reportCloseButton == null) {
        break missingId;
      }

      id = R.id.report_error_edit_count;
      TextView errorCountText = (TextView) ViewUtils.findChildView(id, rootView);
      if (errorCountText == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      AppCompatEditText errorEditInput = (AppCompatEditText) ViewUtils.findChildView(id, rootView);
      if (errorEditInput == null) {
        break missingId;
      }

      // This view is checked for presence but not stored; without it, bind still throws.
      id = R.id.report_input;
      ConstraintLayout reportInput = (ConstraintLayout) ViewUtils.findChildView(id, rootView);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submitText = (TextView) ViewUtils.findChildView(id, rootView);
      if (submitText == null) {
        break missingId;
      }

      // This id comes from a different R class than the others, and the lookup only compares its
      // int value. The view is required but not kept.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewUtils.findChildView(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      CheckBox errorCheckBox = (CheckBox) ViewUtils.findChildView(id, rootView);
      if (errorCheckBox == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView screenshotImage = (ImageView) ViewUtils.findChildView(id, rootView);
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
