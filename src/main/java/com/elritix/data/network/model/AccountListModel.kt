/*
 * One account entry: its nick and its site, each empty when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class AccountListModel(
    val nick: String = "",
    val site: String = "",
)
