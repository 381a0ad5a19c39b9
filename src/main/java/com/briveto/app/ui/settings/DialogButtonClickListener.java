/*
 * Handles clicks on the two buttons of a CommonTwoButtonDialog. Kind 0 runs the dialog's config
 * callback and any other kind runs its dismiss-listener callback. Both kinds then dismiss the
 * dialog and report the click to SensorsData tracking.
 */
package com.briveto.app.ui.settings;

import android.view.View;


import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonTwoButtonDialog dialog;

    public DialogButtonClickListener(CommonTwoButtonDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 welvaNoLazy = this.dialog.getDialogConfig();
                // A missing callback is skipped, and the dialog is still dismissed.
                if (welvaNoLazy != null) {
                    welvaNoLazy.invoke();
                }
                // The callback always runs before dismiss(). Click tracking runs last in
                // both branches.
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                Function0 onDismissListener = this.dialog.getOnDismissListener();
                // If a callback throws, neither dismiss() nor tracking is reached.
                if (onDismissListener != null) {
                    onDismissListener.invoke();
                }
                this.dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
