/*
 * Turns a clicks on the ranking screen into one of two fragment actions, chosen by the action code
 * given at construction, and reports each click to the analytics auto-tracker.
 */
package com.briveto.app.ui.ranking;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class RankingClickListener implements View.OnClickListener {
    // Selects which click action is performed.
    public final int action;
    public final RankingFragment2 fragment;

    public RankingClickListener(RankingFragment2 rankingFragment2, int action) {
        this.action = action;
        this.fragment = rankingFragment2;
    }

    public final void onClick(View view) {
        int action = this.action;
        RankingFragment2 rankingFragment2 = this.fragment;
        // Code 0 asks the fragment's view model to refresh. Every other code calls updateState(1)
        // on the fragment. Tracking runs after the action, so a click whose action throws is not
        // reported.
        switch (action) {
            case 0:
                rankingFragment2.getViewModel().refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                rankingFragment2.updateState(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
