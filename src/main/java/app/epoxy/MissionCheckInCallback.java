/*
 * Wraps a MissionCheckInItem and a kind as a no-argument Kotlin function, so one class can lazily
 * supply any of the item's four view lists.
 */
package app.epoxy;

import com.briveto.app.ui.rewards.epoxy.MissionCheckInItem;

import kotlin.jvm.functions.Function0;

public final class MissionCheckInCallback implements Function0 {

  public final MissionCheckInItem item;
  public final int kind;

  public MissionCheckInCallback(MissionCheckInItem missionCheckInItem, int i) {
    this.kind = i;
    this.item = missionCheckInItem;
  }

  // kind selects which of the item's view lists is returned
  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return MissionCheckInItem.dayImageViewsOf(item);
      case 1:
        return MissionCheckInItem.checkInSuccessViewsOf(item);
      case 2:
        return MissionCheckInItem.dayTextViewsOf(item);
      // Any kind other than 0, 1 or 2 returns the reward views.
      default:
        return MissionCheckInItem.dayRewardViewsOf(item);
    }
  }
}
