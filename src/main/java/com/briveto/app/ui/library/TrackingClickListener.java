package com.briveto.app.ui.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Whatever the kind, the only effect is reporting the click through trackViewOnClick.
 */
public final class TrackingClickListener implements View.OnClickListener {
    public final int kind;

    public TrackingClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            /* kinds 2 and 3 wait on SearchFilterLayout.defaultMode and FilterLayout.defaultMode, which neither layout declares (the default branch tracks their clicks the same way)
            case 2: {
                int mode = SearchFilterLayout.defaultMode;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                int mode = FilterLayout.defaultMode;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            */
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
