package com.elritix.data.network.model

/** The "wz4" block of the app config: whether the exchange entry shows. */
data class Wz4Model(
    val exchange: Wz4ExchangeModel = Wz4ExchangeModel(),
)
