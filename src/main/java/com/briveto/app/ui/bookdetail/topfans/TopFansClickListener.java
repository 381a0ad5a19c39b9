/*
 * Handles clicks on the top fans screen. Id 0 closes the activity after its exit transition, and
 * any other id asks the view model to load the fan ranks again.
 */
package com.briveto.app.ui.bookdetail.topfans;

import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TopFansClickListener implements View.OnClickListener {
    public final int $id;
    public final TopFansFragment this$0;

    public TopFansClickListener(TopFansFragment topFansFragment, int id) {
        this.$id = id;
        this.this$0 = topFansFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both paths report the click to Sensors Data auto-track only after their own action has
        // run.
        if (this.$id != 0) {
            this.this$0.getViewModel().loadFanRanks();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        FragmentActivity activity = this.this$0.requireActivity();
        ActivityCompat.finishAfterTransition(activity);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
