/*
 * The exchange flag held inside Wz4Model; show defaults to 0.
 */
package com.elritix.data.network.model

data class Wz4ExchangeModel(
    val show: Int = 0,
)
