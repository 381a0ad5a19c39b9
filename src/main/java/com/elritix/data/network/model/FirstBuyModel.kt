/*
 * Holds a first-buy entry's title, icon and subscript strings, each empty by default.
 */
package com.elritix.data.network.model

data class FirstBuyModel(
    val title: String = "",
    val icon: String = "",
    val subscript: String = "",
)
