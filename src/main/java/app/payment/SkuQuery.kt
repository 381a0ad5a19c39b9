/*
 * Pairs a SKU id with its SkuType for one product lookup.
 */
package app.payment

import group.deny.platform_api.payment.SkuType

internal data class SkuQuery(val skuId: String, val type: SkuType)
