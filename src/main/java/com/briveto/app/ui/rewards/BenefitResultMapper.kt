/*
 * Turns a Message2 into a success ComponentResource that carries the BenefitItem given at
 * construction; RewardsCallbackAdapter calls it from Rx map steps after casting the value to
 * Message2.
 */
package com.briveto.app.ui.rewards

import app.model.BenefitItem
import app.model.Message2
import app.state.ComponentResource
import app.state.SuccessState

class BenefitResultMapper(
    val kind: Int,
    val benefitItem: BenefitItem
) : Function1<Message2, Any> {
    override fun invoke(p1: Message2): Any =
        when (kind) {
            0 -> ComponentResource(SuccessState, benefitItem)
            1 -> ComponentResource(SuccessState, benefitItem)
            2 -> ComponentResource(SuccessState, benefitItem)
            3 -> ComponentResource(SuccessState, benefitItem)
            4 -> ComponentResource(SuccessState, benefitItem)
            else -> ComponentResource(SuccessState, benefitItem)
        }
}
