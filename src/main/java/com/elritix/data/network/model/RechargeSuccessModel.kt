package com.elritix.data.network.model

/** The server's answer to a verified recharge: its status and the new coin and premium balances. */
data class RechargeSuccessModel(
    val status: Int = 0,
    val coin: Int = 0,
    val premium: Int = 0,
)
