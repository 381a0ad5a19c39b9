/*
 * Holds one genre item: the group id, image and name, plus an Int sort value.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class NewGenreItemModel(
    @Json(name = "group_id") val groupId: Int = 0,
    @Json(name = "group_img") val groupImg: String = "",
    @Json(name = "group_name") val groupName: String = "",
    val sort: Int = 0,
)
