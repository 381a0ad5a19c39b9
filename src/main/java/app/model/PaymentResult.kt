/*
 * Purchase outcome with recommendation data, token and SKU.
 */
package app.model

import com.elritix.domain.model.DialogRecommend

data class PaymentResult(
    val code: Int,
    val message: String,
    val data: DialogRecommend,
    val purchaseToken :String,
    val  skuId: String
){
    /**
     * Body property: equals, hashCode and copy ignore it.
     */
    var orderInfo :String = ""
}
