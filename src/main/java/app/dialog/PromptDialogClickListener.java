/*
 * Handles a tap on a notice dialog's buttons: type 0 runs onDismiss and any other type runs
 * onCancel. The dialog then always closes, and the click goes to the analytics helper.
 */
package app.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PromptDialogClickListener implements View.OnClickListener {
    public final int type;

    public final NoticeDialog dialog;

    @Override
    public final void onClick(View view) {
        int clickType = type;
        NoticeDialog noticeDialog = dialog;
        switch (clickType) {
            case 0: {
                noticeDialog.onDismiss.invoke();
                // Unlike the update dialog's listener, closing here does not depend on any flag.
                noticeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                noticeDialog.onCancel.invoke();
                noticeDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }

    public PromptDialogClickListener(NoticeDialog dialog, int type) {
        super();
        this.type = type;
        this.dialog = dialog;
    }
}
