/*
 * rechargeList defaults to empty; privilegeInfo, isOpen and expiryTime must be given.
 */
package app.model

import androidx.annotation.Keep

@Keep
data class UserVipInfoDetail(
    val rechargeList: List<UserVipRecharge> = listOf(),
    val privilegeInfo: PrivilegeInfo,
    val isOpen: Boolean,
    val expiryTime: Long
)
