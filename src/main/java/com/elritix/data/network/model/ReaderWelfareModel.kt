/*
 * Holds a welfare entry's title and active flag, which default to empty and false.
 */
package com.elritix.data.network.model

data class ReaderWelfareModel(
    val title: String = "",
    val active: Boolean = false,
)
