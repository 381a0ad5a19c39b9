/*
 * Holds a complaint result: the Int counts number and shield and a status flag, all with defaults.
 */
package com.elritix.data.network.model

data class ComplaintChapterDataModel(
    val number: Int = 0,
    val shield: Int = 0,
    val status: Boolean = false,
)
