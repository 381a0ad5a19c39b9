/*
 * Click listener whose int index, fixed at construction, picks the action: index 0 asks the gift
 * wall fragment's view model to load page 0, and any other index finishes the hosting activity
 * after its exit transition. Either way, the click is then reported to the Sensors auto-track
 * helper.
 */
package com.briveto.app.ui.gift.giftwall;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class GiftWallClickListener implements View.OnClickListener {
    public final int index;
    public final GiftWallFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int index = this.index;
        GiftWallFragment fragment = this.fragment;
        if (index != 0) {
            ActivityCompat.finishAfterTransition(fragment.requireActivity());
        } else {
            fragment.getViewModel().loadPage(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public GiftWallClickListener(GiftWallFragment giftWallFragment, int index) {
        this.index = index;
        this.fragment = giftWallFragment;
    }
}
