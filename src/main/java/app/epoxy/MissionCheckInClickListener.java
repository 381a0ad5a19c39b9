/*
 * Handles clicks on a MissionCheckInItem: kind 0 passes the item's current sign to its check-in
 * listener, any other kind calls its rule listener, and each path ends by reporting the click to
 * the analytics tracker.
 */
package app.epoxy;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.briveto.app.ui.rewards.epoxy.MissionCheckInItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MissionCheckInClickListener implements View.OnClickListener {

  public final MissionCheckInItem item;
  public final int kind;

  public MissionCheckInClickListener(MissionCheckInItem missionCheckInItem, int i) {
    this.kind = i;
    this.item = missionCheckInItem;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    MissionCheckInItem missionCheckInItem = this.item;
    // kind 0 is the check-in button, any other kind the rule button
    switch (kind) {
      case 0:
        int initialValue = MissionCheckInItem.INITIAL_VALUE;
        // When today's state is 2 the click is only tracked and the check-in listener is not
        // called.
        if (missionCheckInItem.getSign().todayState == 2) {
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
          Function1 function1 = missionCheckInItem.checkInListener;
          // A null listener is skipped, but the click is still tracked.
          if (function1 != null) {
            function1.invoke(missionCheckInItem.getSign());
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
        return;
      default:
        Function0 function0 = missionCheckInItem.checkRuleListener;
        if (function0 != null) {
          function0.invoke();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
    }
  }
}
