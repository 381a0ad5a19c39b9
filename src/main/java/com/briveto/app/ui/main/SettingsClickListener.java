/*
 * Handles clicks for a notice dialog and for the main activity, with the int kind choosing the
 * action. Kind 0 closes the dialog, kind 1 closes it and opens the system notification settings
 * for this app, and any other kind tells the activity's lifecycle observer to complete an update.
 * Each path then reports the click to the Sensors Data auto-track helper.
 */
package com.briveto.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target must match the kind: a NoticeTipsDialog for kinds 0 and 1, and a MainActivity
     * otherwise, or the cast in onClick throws ClassCastException.
     */
    public SettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((NoticeTipsDialog) target).dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1: {
                NoticeTipsDialog dialog = (NoticeTipsDialog) target;
                dialog.dismiss();
                Intent intent = new Intent();
                int sdkInt = Build.VERSION.SDK_INT;
                Integer uid = null;
                // From API 26 the package name also goes in the platform's package extra.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    Context packageContext = dialog.getContext();
                    intent.putExtra("android.provider.extra.APP_PACKAGE",
                            packageContext != null ? packageContext.getPackageName() : null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                }
                Context context = dialog.getContext();
                // The app_package and app_uid extras are set on every API level, alongside the API
                // 26 package extra.
                intent.putExtra("app_package", context != null ? context.getPackageName() : null);
                Context uidContext = dialog.getContext();
                if (uidContext != null) {
                    ApplicationInfo applicationInfo = uidContext.getApplicationInfo();
                    if (applicationInfo != null) {
                        uid = applicationInfo.uid;
                    }
                }
                // uid stays null when the dialog has no context or no application info, and that
                // null is still put into the intent.
                intent.putExtra("app_uid", uid);
                dialog.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default:
                ((MainActivity) target).lifecycleObserver.completeUpdate2();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
