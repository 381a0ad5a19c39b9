/*
 * Wraps the views of the book_report_dialog layout in one object: a close icon, a radio group, an
 * editable text field, a second text view and a submit view. inflate creates the layout, and bind
 * resolves all five children in declaration order. bind throws on the first child it cannot find,
 * so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvevel.app.R;

public final class ReportDialogBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView close;

    @NonNull public final RadioGroup radioGroup;

    /**
     * Found under report_dia_other_issues; it is the only EditText in this binding.
     */
    @NonNull public final EditText reportDiaOtherIssues;

    @NonNull public final TextView reportDiaOtherEmail;

    @NonNull public final TextView submit;

    public ReportDialogBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close,
            @NonNull RadioGroup radioGroup,
            @NonNull EditText reportDiaOtherIssues,
            @NonNull TextView reportDiaOtherEmail,
            @NonNull TextView submit) {
        this.rootView = rootView;
        this.close = close;
        this.radioGroup = radioGroup;
        this.reportDiaOtherIssues = reportDiaOtherIssues;
        this.reportDiaOtherEmail = reportDiaOtherEmail;
        this.submit = submit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view by hand keeps the parent-derived
        // layout params. The three-argument form with attachToParent true needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.book_report_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportDialogBinding2 bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id that was not
        // found.
        int id;
        // Lookups run close, radio_group, report_dia_other_issues, report_dia_other_email, submit.
        // A miss on report_dia_other_email, say, skips submit and reports report_dia_other_email.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.report_dia_other_issues;
            EditText reportDiaOtherIssues = ViewBindings.findChildViewById(rootView, id);
            if (reportDiaOtherIssues == null) {
                break missingId;
            }

            id = R.id.report_dia_other_email;
            TextView reportDiaOtherEmail = ViewBindings.findChildViewById(rootView, id);
            if (reportDiaOtherEmail == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            return new ReportDialogBinding2((ConstraintLayout) rootView, close, radioGroup, reportDiaOtherIssues, reportDiaOtherEmail, submit);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
