/*
 * Gives typed access to an issue report form inside a NestedScrollView. It holds a character count
 * label, a submit Button, an EditText for the report text, a selection label and a RadioGroup of
 * issue types. bind requires twelve child ids in a fixed order and exposes the root plus five of
 * the views. Binding fails with a NullPointerException naming the first id that is absent. The
 * instance holds only final references.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.obvevel.app.R;


public final class ReportIssueBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final TextView editCount;

    public final Button issueButton;

    public final EditText reportIssueContent;

    public final TextView issueSelection;

    public final RadioGroup issueTypeGroup;

    public ReportIssueBinding(NestedScrollView rootView, TextView editCount, Button issueButton,
            EditText reportIssueContent, TextView issueSelection, RadioGroup issueTypeGroup) {
        this.rootView = rootView;
        this.editCount = editCount;
        this.issueButton = issueButton;
        this.reportIssueContent = reportIssueContent;
        this.issueSelection = issueSelection;
        this.issueTypeGroup = issueTypeGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportIssueBinding bind(@NonNull View rootView) {
        // id always carries the id of the current lookup, so the message after the block names the
        // view that failed.
        int id;
        missingId: {
            id = R.id.edit_count;
            TextView editCount = ViewBindings.findChildViewById(rootView, id);
            if (editCount == null) {
                break missingId;
            }

            id = R.id.edit_count_max;
            // Every lookup in this method is mandatory; a layout variant lacking any checked id,
            // including ones not passed to the constructor, cannot be bound.
            TextView editCountMax = ViewBindings.findChildViewById(rootView, id);
            if (editCountMax == null) {
                break missingId;
            }

            id = R.id.report_issue_button;
            Button issueButton = ViewBindings.findChildViewById(rootView, id);
            if (issueButton == null) {
                break missingId;
            }

            id = R.id.report_issue_content;
            EditText reportIssueContent = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueContent == null) {
                break missingId;
            }

            id = R.id.report_issue_selection;
            TextView issueSelection = ViewBindings.findChildViewById(rootView, id);
            if (issueSelection == null) {
                break missingId;
            }

            id = R.id.report_issue_title;
            TextView reportIssueTitle = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueTitle == null) {
                break missingId;
            }

            id = R.id.report_issue_type;
            // Must be a RadioGroup in the layout, since the unchecked cast in findChildViewById
            // fails on assignment for any other class.
            RadioGroup issueTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (issueTypeGroup == null) {
                break missingId;
            }

            id = R.id.report_issue_type_1;
            // The required radio button ids are report_issue_type_1, 2, 3, 5 and 6, and each must
            // be a MaterialRadioButton. For example, if type_5 is missing, id is
            // R.id.report_issue_type_5 when the throw runs.
            MaterialRadioButton reportIssueType1 = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueType1 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_2;
            MaterialRadioButton reportIssueType2 = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueType2 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_3;
            MaterialRadioButton reportIssueType3 = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueType3 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_5;
            MaterialRadioButton reportIssueType5 = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueType5 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_6;
            MaterialRadioButton reportIssueType6 = ViewBindings.findChildViewById(rootView, id);
            if (reportIssueType6 == null) {
                break missingId;
            }

            // Reached only when all twelve checks pass; the root must be a NestedScrollView or the
            // cast throws ClassCastException.
            return new ReportIssueBinding((NestedScrollView) rootView, editCount, issueButton,
                    reportIssueContent, issueSelection, issueTypeGroup);
        }
        // Turns the numeric id into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
