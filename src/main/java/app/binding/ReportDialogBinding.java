/*
 * Binds an already-inflated report dialog. It requires ten views but keeps only the close button,
 * the report button and the RadioGroup beside the ConstraintLayout root. bind checks a title, the
 * two buttons, five RadioButtons and then the group, in that order. The first absent id stops the
 * walk with a NullPointerException naming it. Only bind is offered, so inflation happens
 * elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvevel.app.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReportDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton btnClose;
    public final AppCompatTextView btnReport;
    public final RadioGroup rgTypes;

    public ReportDialogBinding(ConstraintLayout root, AppCompatImageButton btnClose, AppCompatTextView btnReport,
            RadioGroup rgTypes) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnReport = btnReport;
        this.rgTypes = rgTypes;
    }

    @NonNull
    public static ReportDialogBinding bind(@NonNull View view) {
        // book_report_title must be present as an AppCompatTextView, but it is not stored.
        int id = R.id.book_report_title;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.btn_close;
            // The close control must be an AppCompatImageButton and the report control an
            // AppCompatTextView. A view of another class throws ClassCastException.
            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, id);
            if (appCompatImageButton != null) {
                id = R.id.btn_report;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView2 != null) {
                    // All five comment_report_type views must exist and be RadioButtons for bind
                    // to succeed. None of them is kept in a field.
                    id = R.id.comment_report_type1;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, id);
                    if (radioButton != null) {
                        id = R.id.comment_report_type2;
                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, id);
                        if (radioButton2 != null) {
                            id = R.id.comment_report_type3;
                            RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, id);
                            if (radioButton3 != null) {
                                id = R.id.comment_report_type4;
                                RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(view, id);
                                if (radioButton4 != null) {
                                    id = R.id.comment_report_type5;
                                    RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(view, id);
                                    if (radioButton5 != null) {
                                        // The group is looked up last. So when a radio button and
                                        // the group are both absent, the message names the radio
                                        // button.
                                        id = R.id.rg_types;
                                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                                        if (radioGroup != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // ten lookups succeed.
                                            return new ReportDialogBinding((ConstraintLayout) view, appCompatImageButton,
                                                    appCompatTextView2, radioGroup);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
