/*
 * A request body carrying one required list of integer ids.
 */
package com.elritix.data.network.request

data class WelfareReceiveModel(
    val ids: List<Int>,
)
