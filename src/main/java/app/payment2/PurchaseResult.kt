/*
 * Reports a purchase action's status for one SKU; purchase details and error fields default to
 * null.
 */
package app.payment2

import group.deny.platform_api.payment.model.ActionStatus

data class PurchaseResult(
    val status: ActionStatus,
    val skuId : String,
    val purchaseInfo: PurchaseInfo? = null,
    val errorMsg: String? = null,
    val errorCode: String? = null,
)
