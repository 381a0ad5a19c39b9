package com.elritix.data.network.model

import com.squareup.moshi.Json

/** One task or welfare of the user, with its reward, progress and how it is done. */
data class UserWelfareModel(
    val id: Int = 0,
    val unit: String = "",
    @Json(name = "reward_value") val rewardValue: Int = 0,
    @Json(name = "status_code") val statusCode: String = "",
    @Json(name = "task_name") val taskName: String = "",
    val desc: String = "",
    val icon: String = "",
    val max: Int = 0,
    val progress: Int = 0,
    @Json(name = "progress_unit") val progressUnit: String = "",
    @Json(name = "action_name") val actionName: String = "",
    val action: String = "",
    @Json(name = "ad_type") val adType: Int = 0,
    @Json(name = "ad_id") val adId: String = "",
    val url: String = "",
    @Json(name = "deep_link") val deepLink: String = "",
    @Json(name = "task_type") val taskType: Int = 0,
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "task_reuse_num") val taskReuseNum: Int = 0,
    @Json(name = "task_finish_num") val taskFinishNum: Int = 0,
    @Json(name = "task_seconds") val taskSeconds: Long = 0,
    @Json(name = "url_open_type") val urlOpenType: Int = 0,
    @Json(name = "next_node_real_max") val nextNodeRealMax: Int = 0,
    @Json(name = "pre_node_progress") val preNodeProgress: Int = 0,
    @Json(name = "pre_node_real_max") val preNodeRealMax: Int = 0,
    @Json(name = "next_node_progress") val nextNodeProgress: Int = 0,
    @Json(name = "next_status_code") val nextStatusCode: String = "",
)
