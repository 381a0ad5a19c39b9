/*
 * Handles clicks on PrivacyAgreementDialog buttons by reporting a boolean result to the dialog's
 * listener holder and then logging the click with SensorsData tracking. Kind 0 reports true, and
 * any other kind dismisses the dialog and reports false.
 */
package com.briveto.app.ui.splash;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.util6.ObjectHolder;

public final class SplashClickListener implements View.OnClickListener {
    public final int kind;
    public final PrivacyAgreementDialog dialog;

    public SplashClickListener(PrivacyAgreementDialog splashFragment, int kind) {
        this.kind = kind;
        this.dialog = splashFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ObjectHolder objectHolder = this.dialog.getListener();
                if (objectHolder != null) {
                    // Kind 0 does not call dismiss() itself.
                    objectHolder.onResult(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // The dialog is handled with dismiss() before false is reported. With no
                // holder, neither kind delivers any result.
                this.dialog.dismiss();
                ObjectHolder objectHolder2 = this.dialog.getListener();
                if (objectHolder2 != null) {
                    objectHolder2.onResult(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
