package app.binding;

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

import util.ViewFinder;

/**
 * Binding for the issue report form rooted in a NestedScrollView. Twelve views must exist, but
 * only five are exposed; the rest are presence checks.
 */
public final class ReportIssueBinding implements ViewBinding {
    public final NestedScrollView rootView;

    public final TextView editCount;

    public final Button issueButton;

    public final EditText issueContent;

    public final TextView issueSelection;

    public final RadioGroup issueTypeGroup;

    public ReportIssueBinding(NestedScrollView rootView, TextView editCount, Button issueButton,
            EditText issueContent, TextView issueSelection, RadioGroup issueTypeGroup) {
        this.rootView = rootView;
        this.editCount = editCount;
        this.issueButton = issueButton;
        this.issueContent = issueContent;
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
        // Updated before each lookup so that the message after a break names the absent view.
        int id;
        missingId: {
            id = R.id.edit_count;
            TextView editCount = ViewFinder.findChildViewById(id, rootView);
            if (editCount == null) {
                break missingId;
            }

            // Required but not stored. A layout without it fails bind.
            id = R.id.edit_count_max;
            TextView editCountMax = ViewFinder.findChildViewById(id, rootView);
            if (editCountMax == null) {
                break missingId;
            }

            id = R.id.report_issue_button;
            Button issueButton = ViewFinder.findChildViewById(id, rootView);
            if (issueButton == null) {
                break missingId;
            }

            id = R.id.report_issue_content;
            EditText issueContent = ViewFinder.findChildViewById(id, rootView);
            if (issueContent == null) {
                break missingId;
            }

            id = R.id.report_issue_selection;
            TextView issueSelection = ViewFinder.findChildViewById(id, rootView);
            if (issueSelection == null) {
                break missingId;
            }

            // Required but not stored, like edit_count_max.
            id = R.id.report_issue_title;
            TextView reportIssueTitle = ViewFinder.findChildViewById(id, rootView);
            if (reportIssueTitle == null) {
                break missingId;
            }

            id = R.id.report_issue_type;
            RadioGroup issueTypeGroup = ViewFinder.findChildViewById(id, rootView);
            if (issueTypeGroup == null) {
                break missingId;
            }

            // All of these radio buttons must exist, yet only their RadioGroup is kept. The ids
            // checked are types 1, 2, 3, 5 and 6, in that order.
            id = R.id.report_issue_type_1;
            MaterialRadioButton reportIssueType1 = ViewFinder.findChildViewById(id, rootView);
            if (reportIssueType1 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_2;
            MaterialRadioButton reportIssueType2 = ViewFinder.findChildViewById(id, rootView);
            if (reportIssueType2 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_3;
            MaterialRadioButton reportIssueType3 = ViewFinder.findChildViewById(id, rootView);
            if (reportIssueType3 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_5;
            MaterialRadioButton reportIssueType5 = ViewFinder.findChildViewById(id, rootView);
            if (reportIssueType5 == null) {
                break missingId;
            }

            id = R.id.report_issue_type_6;
            MaterialRadioButton reportIssueType6 = ViewFinder.findChildViewById(id, rootView);
            if (reportIssueType6 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a NestedScrollView. The cast runs only
            // once every lookup has passed.
            return new ReportIssueBinding((NestedScrollView) rootView, editCount, issueButton,
                    issueContent, issueSelection, issueTypeGroup);
        }
        // id is the first missing view. A layout lacking several of them reports only the earliest
        // in this order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
