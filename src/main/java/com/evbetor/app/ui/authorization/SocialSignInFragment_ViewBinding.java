/*
 * ButterKnife binder for SocialSignInFragment. The constructor looks up seven views in source and
 * assigns them to the fragment's fields; each required lookup throws if the id is missing or the
 * view has the wrong type. It keeps the target so unbind can null the same seven fields.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obvevel.app.R;

import butterknife.internal.Utils;

import elritix.io.component.widget.IconTextView;

public class SocialSignInFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; becoming null there marks the binding as already released.
     */
    private SocialSignInFragment target;

    @UiThread public SocialSignInFragment_ViewBinding(SocialSignInFragment target, View source) {
        this.target = target;
        target.mSignInOtherTitle = Utils.findRequiredViewAsType(source, R.id.sign_in_other_title, "field 'mSignInOtherTitle'", TextView.class);
        target.mFacebook = Utils.findRequiredViewAsType(source, R.id.login_facebook, "field 'mFacebook'", IconTextView.class);
        target.mSignInslogan = Utils.findRequiredViewAsType(source, R.id.sign_in_slogan, "field 'mSignInslogan'", TextView.class);
        // mLine is declared as a plain View, so it is looked up with findRequiredView and needs no
        // type check.
        target.mLine = Utils.findRequiredView(source, R.id.login_line, "field 'mLine'");
        target.mGoogle = Utils.findRequiredViewAsType(source, R.id.login_google, "field 'mGoogle'", IconTextView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.login_hint, "field 'mHint'", TextView.class);
        target.mLatestLogin = Utils.findRequiredViewAsType(source, R.id.login_history, "field 'mLatestLogin'", TextView.class);
    }

    /**
     * Clears the bound fields so the target no longer holds its views.
     */
    @Override public void unbind() {
        SocialSignInFragment target = this.target;
        // A repeated unbind returns here because target was already nulled, so fields are cleared
        // at most once per binding.
        if (target == null) return;
        this.target = null;
        target.mSignInOtherTitle = null;
        target.mFacebook = null;
        target.mSignInslogan = null;
        target.mLine = null;
        target.mGoogle = null;
        target.mHint = null;
        target.mLatestLogin = null;
    }
}
