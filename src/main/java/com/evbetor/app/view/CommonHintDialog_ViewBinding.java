/*
 * Fills each CommonHintDialog view field from the given root view. Utils.findRequiredView* fails
 * when an id is missing from that view. The constructor takes the root explicitly, matching
 * ButterKnife.bind(this, contentView) in onCreateView.
 */
package com.evbetor.app.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvevel.app.R;

/**
 * No target is stored, so unbind has nothing to clear.
 */
public class CommonHintDialog_ViewBinding implements Unbinder {
    @UiThread
    public CommonHintDialog_ViewBinding(CommonHintDialog loginDialog, View view) {
        loginDialog.mLoginOther = Utils.findRequiredViewAsType(view, R.id.dialog_login_other, "field 'mLoginOther'", TextView.class);
        loginDialog.mLoginFaceBookGroup = Utils.findRequiredView(view, R.id.login_facebook_group, "field 'mLoginFaceBookGroup'");
        loginDialog.mLoginGoogleGroup = Utils.findRequiredView(view, R.id.login_google_group, "field 'mLoginGoogleGroup'");
        loginDialog.mClose = Utils.findRequiredView(view, R.id.close_login, "field 'mClose'");
        loginDialog.mLoginFaceBookProgress = Utils.findRequiredView(view, R.id.login_facebook_progress, "field 'mLoginFaceBookProgress'");
        loginDialog.mLoginGoogleProgress = Utils.findRequiredView(view, R.id.login_google_progress, "field 'mLoginGoogleProgress'");
        loginDialog.mLoginFaceBook = Utils.findRequiredView(view, R.id.login_facebook, "field 'mLoginFaceBook'");
        loginDialog.mLoginGoogle = Utils.findRequiredView(view, R.id.login_google, "field 'mLoginGoogle'");
    }

    /**
     * Does nothing; the dialog's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
