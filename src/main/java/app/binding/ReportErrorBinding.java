/*
 * Binds an inflated error-report layout with a ConstraintLayout root, a close image, an edit field
 * with a count text, a submit text, a check box and a screenshot image. bind checks eight ids in a
 * fixed order and throws naming the first missing one. The report_input container and the title
 * text must exist but are not kept in fields.
 */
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


public final class ReportErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView reportClose;

  @NonNull
  public final TextView errorCountText;

  @NonNull
  public final AppCompatEditText reportErrorEditInput;

  @NonNull
  public final TextView submit;

  @NonNull
  public final CheckBox webReportErrorCb;

  @NonNull
  public final ImageView webReportScreenshot;

  /**
   * reportClose and webReportScreenshot are both ImageViews, so swapping those two arguments
   * still compiles.
   */
  public ReportErrorBinding(@NonNull ConstraintLayout root, @NonNull ImageView reportClose,
      @NonNull TextView errorCountText, @NonNull AppCompatEditText reportErrorEditInput,
      @NonNull TextView submit, @NonNull CheckBox webReportErrorCb,
      @NonNull ImageView webReportScreenshot) {
    this.root = root;
    this.reportClose = reportClose;
    this.errorCountText = errorCountText;
    this.reportErrorEditInput = reportErrorEditInput;
    this.submit = submit;
    this.webReportErrorCb = webReportErrorCb;
    this.webReportScreenshot = webReportScreenshot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ReportErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_close;
      ImageView reportClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportClose == null) {
        break missingId;
      }

      // The count text's id is report_error_edit_count although the field is named errorCountText.
      // Match the id, not the field name, when changing the layout.
      id = R.id.report_error_edit_count;
      TextView errorCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorCountText == null) {
        break missingId;
      }

      id = R.id.report_error_edit_input;
      // The cast to AppCompatEditText is unchecked, so a plain EditText under this id throws
      // ClassCastException rather than the missing-view error.
      AppCompatEditText reportErrorEditInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (reportErrorEditInput == null) {
        break missingId;
      }

      // The container is required as a presence check only; a layout without it makes bind throw
      // even though no field holds it.
      id = R.id.report_input;
      ConstraintLayout reportInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportInput == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The title id comes from the appcompat library's R class, as in ConfirmDialogBinding, and
      // is checked but not stored.
      id = androidx.appcompat.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_report_error_cb;
      CheckBox webReportErrorCb = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (webReportErrorCb == null) {
        break missingId;
      }

      id = R.id.web_report_screenshot;
      ImageView webReportScreenshot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (webReportScreenshot == null) {
        break missingId;
      }

      // The root cast runs last, after all eight lookups succeeded; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ReportErrorBinding((ConstraintLayout) rootView, reportClose, errorCountText,
          reportErrorEditInput, submit, webReportErrorCb, webReportScreenshot);
    }
    // Reached only by a break; the message carries the resource name of the first id in lookup
    // order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
