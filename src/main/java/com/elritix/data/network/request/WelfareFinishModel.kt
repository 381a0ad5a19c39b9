/*
 * A request body carrying one required int array of ids.
 */
package com.elritix.data.network.request

data class WelfareFinishModel(
    val ids: IntArray,
)
