/*
 * Dialog button listener whose action is picked by type. Both actions cast target to
 * LoginExpiredAlertActivity, so any other target object fails with ClassCastException when
 * clicked.
 */
package com.evbetor.app.ui.authorization;

import android.content.DialogInterface;
import android.content.Intent;

import com.briveto.app.ui.login.LoginActivity;

/** Type 0 opens the login screen, type 1 goes back. */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public ButtonClickListener(int type, Object t) {
        this.type = type;
        this.target = t;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // The result returns to LoginExpiredAlertActivity.onActivityResult, which checks
                // only the result code and ignores request code 100.
                Intent intent = LoginActivity.Companion.loginIntent((LoginExpiredAlertActivity) target);
                ((LoginExpiredAlertActivity) target).startActivityForResult(intent, 100);
                break;
            }
            case 1: {
                ((LoginExpiredAlertActivity) target).onBackPressed();
                break;
            }
            default:
                // throw null raises a NullPointerException for every type other than 0 and 1.
                throw null;
        }
    }
}
