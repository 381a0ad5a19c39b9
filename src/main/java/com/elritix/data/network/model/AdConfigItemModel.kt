package com.elritix.data.network.model

/** One ad placement: chapter 1 means the ad shows in chapters, every mod-th of them. */
data class AdConfigItemModel(
    val id: Int = 0,
    val chapter: Int = 0,
    val mod: Int = 0,
    val area: String = "",
    val chapters: List<Int> = emptyList(),
)
