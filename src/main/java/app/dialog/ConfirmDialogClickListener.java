/*
 * Handles a tap on an update dialog's buttons: type 0 runs onConfirm and any other type runs
 * onCancel. The dialog then closes only when its hint value is true, and the click is reported to
 * the analytics helper.
 */
package app.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int type;

    public final UpdateVersionDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // The callback runs before any dismiss, while the dialog is still showing.
                dialog.onConfirm.invoke();
                if (((java.lang.Boolean) dialog.hint.getValue()).booleanValue()) {
                    dialog.dismiss(false, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                dialog.onCancel.invoke();
                if (((java.lang.Boolean) dialog.hint.getValue()).booleanValue()) {
                    dialog.dismiss(false, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }

    public ConfirmDialogClickListener(UpdateVersionDialog dialog, int type) {
        super();
        this.type = type;
        this.dialog = dialog;
    }
}
