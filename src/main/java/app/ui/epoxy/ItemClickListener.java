/*
 * Handles taps inside a DetailTopFansItem, with kind choosing which of the item's two callbacks
 * runs. The callback field is read when the click happens, not when the listener is built, so a
 * callback assigned later is still used, and a null one is skipped. Every branch then reports the
 * click to the Sensors Data auto-track helper.
 */
package app.ui.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briveto.app.ui.bookdetail.epoxy_models.DetailTopFansItem;

import kotlin.jvm.functions.Function0;

public final class ItemClickListener implements View.OnClickListener {
    public final DetailTopFansItem item;
    /**
     * Fixed at construction; any value outside 0 to 3, such as 4 or -1, selects the gift callback.
     */
    public final int kind;

    public ItemClickListener(DetailTopFansItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    // Kinds 0-3 open the top fans list; any other kind sends a gift.
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // Read at click time, so a listener created before the callback was assigned still
                // finds it.
                Function0 lookTopFans = this.item.listenerLookTopFans;
                if (lookTopFans != null) {
                    lookTopFans.invoke();
                }
                // The tracking call runs whether or not a callback was set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 1:
                DetailTopFansItem detailTopFansItem = this.item;
                Function0 function0 = detailTopFansItem.listenerLookTopFans;
                if (function0 != null) {
                    function0.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 2:
                DetailTopFansItem detailTopFansItem2 = this.item;
                Function0 function02 = detailTopFansItem2.listenerLookTopFans;
                if (function02 != null) {
                    function02.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            case 3:
                DetailTopFansItem detailTopFansItem3 = this.item;
                Function0 function03 = detailTopFansItem3.listenerLookTopFans;
                if (function03 != null) {
                    function03.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                DetailTopFansItem detailTopFansItem4 = this.item;
                // The gift path, for example kind 4, uses the item's second callback field and is
                // skipped the same way when null.
                Function0 function04 = detailTopFansItem4.listenerSendGift;
                if (function04 != null) {
                    function04.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
        }
    }
}
