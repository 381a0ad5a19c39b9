package com.elritix.data.network.model

/** A book reported for infringement: its title, author, the reason and a link. */
data class TortBookInfoModel(
    val title: String = "",
    val author: String = "",
    val reason: String = "",
    val link: String = "",
)
