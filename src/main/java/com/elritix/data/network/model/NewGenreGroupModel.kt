/*
 * Holds a titled group of genre items, empty by default.
 */
package com.elritix.data.network.model

data class NewGenreGroupModel(
    val items: List<NewGenreItemModel> = emptyList(),
    val title: String = "",
)
