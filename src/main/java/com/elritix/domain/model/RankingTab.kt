/*
 * Holds one ranking tab's icons, selectable entries, and type and group ids and titles, as a
 * Serializable value.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingTab(
    val iconUrl: String,
    val iconUrlActive: String,
    val rankingSelectList: List<RankingSelect>,
    // 榜单归属id
    val rankTypeId: Int,
    val rankTypeTitle: String,
    // 榜单组别 id
    val rankGroupId: Int,
    val rankGroupTitle: String
) : Serializable {

    /**
     * For tabs without a group, this sets the group id to 0 and the group title to blank.
     */
    constructor(
        iconUrl: String,
        iconUrlActive: String,
        rankingSelectList: List<RankingSelect>,
        rankTypeId: Int,
        rankTypeTitle: String
    ) : this(iconUrl, iconUrlActive, rankingSelectList, rankTypeId, rankTypeTitle, 0, "")
}
