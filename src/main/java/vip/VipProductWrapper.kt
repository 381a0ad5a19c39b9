/*
 * Links a recharge plan to its SKU item, which may be null.
 */
package vip

import app.payment2.SkuItem

data class VipProductWrapper(
    val vipRecharge: VipRecharge,
    val skuItem: SkuItem?
)
