package androidx.work.impl.model

import group.deny.platform_api.payment.model.ActionStatus

/**
 * The outcome of acknowledging a purchase, as PaymentListener.onPurchaseHistory receives it.
 */
class f_2(val status: ActionStatus)
