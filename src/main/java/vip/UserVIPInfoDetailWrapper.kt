/*
 * Pairs a list of recharge products with one privilege object.
 */
package vip

import app.model.PrivilegeInfo

data class UserVIPInfoDetailWrapper(
    val rechargeList: ArrayList<VipProductWrapper>,
    val privilegeInfo: PrivilegeInfo
) {
    /**
     * lastIndex, not size: three products give 2, and an empty list gives -1.
     */
    val rechargeCount = rechargeList.lastIndex
}
