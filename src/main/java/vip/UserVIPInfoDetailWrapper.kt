package vip

import app.model.PrivilegeInfo
import kotlin.collections.z_2

data class UserVIPInfoDetailWrapper(
    val rechargeList: ArrayList<VipRecharge>,
    val privilegeInfo: PrivilegeInfo
) {
    /**
     * Evaluated once when the wrapper is built, so later changes to rechargeList do not update it;
     * it is also left out of equals and hashCode.
     */
    val rechargeCount = z_2.h(rechargeList)
}
