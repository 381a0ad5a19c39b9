package com.evbetor.app.ui.authorization;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.obvevel.app.R;

import i1.b.c;

import elritix.io.component.widget.IconTextView;

public class SocialSignInFragment_ViewBinding implements Unbinder {

    @UiThread public SocialSignInFragment_ViewBinding(SocialSignInFragment target, View source) {
        target.mSignInOtherTitle = c.c(source, R.id.sign_in_other_title, "field 'mSignInOtherTitle'", TextView.class);
        target.mFacebook = c.c(source, R.id.login_facebook, "field 'mFacebook'", IconTextView.class);
        target.mSignInslogan = c.c(source, R.id.sign_in_slogan, "field 'mSignInslogan'", TextView.class);
        // mLine is a plain View, so it is bound without a cast class.
        target.mLine = c.b(source, R.id.login_line, "field 'mLine'");
        target.mGoogle = c.c(source, R.id.login_google, "field 'mGoogle'", IconTextView.class);
        target.mHint = c.c(source, R.id.login_hint, "field 'mHint'", TextView.class);
        target.mLatestLogin = c.c(source, R.id.login_history, "field 'mLatestLogin'", TextView.class);
    }

    /**
     * Nothing is cleared; the fields keep their views.
     */
    @Override public void unbind() {
    }
}
