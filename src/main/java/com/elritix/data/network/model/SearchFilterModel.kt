package com.elritix.data.network.model

import com.elritix.data.search.network.model.IsVipBookModel
import com.elritix.data.search.network.model.SortItemModel
import com.elritix.data.search.network.model.StatusItemModel
import com.elritix.data.search.network.model.TagItemModel
import com.squareup.moshi.Json

/** The filters a search can be narrowed by. */
data class SearchFilterModel(
    val tags: List<TagItemModel> = emptyList(),
    val status: List<StatusItemModel> = emptyList(),
    val sort: List<SortItemModel> = emptyList(),
    @Json(name = "is_vip_book") val isVipBook: List<IsVipBookModel> = emptyList(),
)
