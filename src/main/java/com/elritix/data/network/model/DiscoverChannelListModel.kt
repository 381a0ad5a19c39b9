/*
 * Holds a list of discover channels, empty when the key is absent.
 */
package com.elritix.data.network.model

data class DiscoverChannelListModel(
    val list: List<DiscoverChannelModel> = emptyList(),
)
