/*
 * Fills ExitDialog's four view fields and can later release them. The one-argument constructor
 * looks them up under the dialog window's decor view, so the content view must already be set, as
 * onCreate does before ButterKnife.bind. unbind clears the fields and the stored target.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

public class ExitDialog_ViewBinding implements Unbinder {
    private ExitDialog target;

    @UiThread
    public ExitDialog_ViewBinding(ExitDialog exitDialog) {
        this(exitDialog, exitDialog.getWindow().getDecorView());
    }

    @UiThread
    public ExitDialog_ViewBinding(ExitDialog exitDialog, View view) {
        this.target = exitDialog;
        exitDialog.mExitTitleGroup = Utils.findRequiredView(view, R.id.exit_title_hint_group, "field 'mExitTitleGroup'");
        exitDialog.mExitTitleHint = Utils.findRequiredView(view, R.id.exit_title_hint, "field 'mExitTitleHint'");
        exitDialog.mExitHint = Utils.findRequiredView(view, R.id.exit_text_hint_group, "field 'mExitHint'");
        exitDialog.mExitDisplay = Utils.findRequiredViewAsType(view, R.id.exit_display, "field 'mExitDisplay'", TextView.class);
    }

    @Override
    public void unbind() {
        ExitDialog exitDialog = this.target;
        // A second unbind finds target null and returns without doing anything.
        if (exitDialog == null) {
            return;
        }
        this.target = null;
        exitDialog.mExitTitleGroup = null;
        exitDialog.mExitTitleHint = null;
        exitDialog.mExitHint = null;
        exitDialog.mExitDisplay = null;
    }
}
