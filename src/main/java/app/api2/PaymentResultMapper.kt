/*
 * Converts a recharge-success model into a payment result, adding the store and order ids that
 * were fixed when this function object was built.
 */
package app.api2

import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RechargeSuccessModel

class PaymentResultMapper(
    val storeId: String,
    val orderId: String,
    val type: Int
) : (RechargeSuccessModel) -> PaymentResultModel {

    override fun invoke(model: RechargeSuccessModel): PaymentResultModel {
        // Every type maps the same way.
        return when (type) {
            // status, coin and premium are copied from the model unchanged.
            0 -> PaymentResultModel(model.status, model.coin, model.premium, storeId, orderId)
            else -> PaymentResultModel(model.status, model.coin, model.premium, storeId, orderId)
        }
    }
}
