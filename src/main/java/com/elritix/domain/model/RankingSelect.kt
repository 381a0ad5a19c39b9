package com.elritix.domain.model

import java.io.Serializable

/**
 * 排行榜选择信息数据模型
 * @property dataType 数据类型
 * @property rankId 排行榜ID
 * @property rankTitle 排行榜标题
 * @property iconUrl 图标URL
 * @property iconUrlActive 激活状态图标URL
 * @property rankType 排行榜类型
 */
data class RankingSelect(
    val dataType: Int,
    val rankId: Int,
    val rankTitle: String,
    val iconUrl: String,
    val iconUrlActive: String,
    val rankType: String,
) : Serializable
