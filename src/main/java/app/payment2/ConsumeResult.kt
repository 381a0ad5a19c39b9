/*
 * Carries a consume action's status together with the SKU id it concerns.
 */
package app.payment2

import group.deny.platform_api.payment.model.ActionStatus

data class ConsumeResult(
    val status: ActionStatus,
    val skuId : String,
)
