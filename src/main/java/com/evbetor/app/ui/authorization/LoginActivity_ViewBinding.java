/*
 * ButterKnife binding for LoginActivity. The one-argument constructor binds against the window's
 * decor view, and both constructors assign mToolbar, throwing if R.id.toolbar is missing or is not
 * a Toolbar.
 */
package com.evbetor.app.ui.authorization;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.obvevel.app.R;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

    @UiThread public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override public void unbind() {
    }
}
