package com.briveto.app.ui.library;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briveto.app.ui.home.tag.FilterLayout;
import com.briveto.app.ui.search.result.SearchFilterLayout;

/**
 * Whatever the kind, the only effect is reporting the click through trackViewOnClick.
 */
public final class TrackingClickListener implements View.OnClickListener {
    public final int kind;

    public TrackingClickListener(int i) {
        this.kind = i;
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
            default:
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
