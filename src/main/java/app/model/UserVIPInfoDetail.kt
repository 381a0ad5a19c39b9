package app.model

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Each instance gets a fresh empty rechargeList; privilegeInfo is always required.
 */
@Keep
data class UserVIPInfoDetail(
    val rechargeList: ArrayList<Int> = arrayListOf(),
    val privilegeInfo: PrivilegeInfo,
    val isOpen: Boolean,
    val expiryTime: Long
)
