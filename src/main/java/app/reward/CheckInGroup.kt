/*
 * Holds a check-in calendar along with today's premiums and ad settings, and derives the signed
 * count, today's position and today's state at construction. equals compares every constructor
 * field and todayState as well.
 */
package app.reward

import app.model.WelfareSignItem

data class CheckInGroup(
    val welfareList: List<WelfareSignItem>,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val checkInAdValid: Int,
    val watchedCheckInAdVouchers: Int,
    val adMissionType: Int,
    val checkInButtonDes: String,
    val missionTaskName: String
) {
    /**
     * Counts only the items whose status is exactly "signed".
     */
    val signedCount = welfareList.count { it.status == "signed" }
    /**
     * -1 when no item's date equals todayDate.
     */
    val todayIndex = welfareList.indexOfFirst { it.date == todayDate }
    /**
     * Today counts as unsigned if todayIndex falls outside welfareList, for example when the list is empty.
     */
    val todayState = if (welfareList.getOrNull(todayIndex)?.status == "signed") {
        // When today is signed, the state is 1 if checkInAdValid is 1 and 2 otherwise; for
        // example, checkInAdValid 0 gives 2. An unsigned today gives 0.
        if (checkInAdValid == 1) {
            1
        } else {
            2
        }
    } else {
        0
    }

    override fun equals(other: Any?): Boolean {
        if (other is CheckInGroup) {
            return other.welfareList == welfareList && other.todayState == todayState &&
                other.todayPremium == todayPremium && other.tomorrowPremium == tomorrowPremium &&
                other.todayDate == todayDate && other.checkInAdValid == checkInAdValid &&
                other.watchedCheckInAdVouchers == watchedCheckInAdVouchers &&
                other.adMissionType == adMissionType && other.checkInButtonDes == checkInButtonDes &&
                other.missionTaskName == missionTaskName
        }
        return super.equals(other)
    }

    // missionTaskName is not part of the hash
    override fun hashCode(): Int {
        // Every field hashed here is also compared in equals, so equal groups always share a hash.
        var result = welfareList.hashCode()
        result = 31 * result + todayPremium.hashCode()
        result = 31 * result + tomorrowPremium.hashCode()
        result = 31 * result + todayDate.hashCode()
        result = 31 * result + checkInAdValid
        result = 31 * result + watchedCheckInAdVouchers
        result = 31 * result + adMissionType
        result = 31 * result + checkInButtonDes.hashCode()
        return result
    }

    /**
     * Prints adMissionType as AdMissionType(type=n), although the field is a plain Int.
     */
    override fun toString(): String =
        "CheckInGroup(welfareList=$welfareList, todayPremium=$todayPremium, tomorrowPremium=$tomorrowPremium, " +
            "todayDate=$todayDate, checkInAdValid=$checkInAdValid, watchedCheckInAdVouchers=$watchedCheckInAdVouchers, " +
            "adMissionType=AdMissionType(type=$adMissionType), checkInButtonDes=$checkInButtonDes, " +
            "missionTaskName=$missionTaskName)"
}
