/*
 * The user's VIP membership as the server reports it: whether it is open, expiry time,
 * auto-renewal, the store product and purchase token, platform, pause state with its auto-resume
 * time, level and type, plus description texts and the member_h5 and member_privilege_h5 links.
 * Absent keys keep false, zero or empty defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class UserVipOwnerModel(
    val desc: String = "",
    val opening: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Long = 0L,
    @Json(name = "auto_renewing") val autoRenewing: Boolean = false,
    @Json(name = "sku_id") val skuId: String = "",
    @Json(name = "purchase_token") val purchaseToken: String = "",
    val platform: String = "",
    @Json(name = "member_h5") val memberH5: String = "",
    @Json(name = "member_privilege_h5") val memberPrivilegeH5: String = "",
    @Json(name = "member_desc") val memberDesc: String = "",
    @Json(name = "vip_desc") val vipDesc: String = "",
    @Json(name = "vip_type") val vipType: Int = 0,
    @Json(name = "is_has_active") val isHasActive: Boolean = false,
    val subscript: String = "",
    @Json(name = "vip_paused_status") val vipPausedStatus: Int = 0,
    @Json(name = "paused_auto_resume_time") val pausedAutoResumeTime: Long = 0L,
    @Json(name = "vip_level") val vipLevel: Int = 0,
)
