package com.evbetor.app.ui.account.paylog

import com.elritix.data.network.model.PurchaseDetailModel

/** A page of top-up records as the list shows it. */
sealed class PaymentLogState {
    object Loading : PaymentLogState()
    object Empty : PaymentLogState()
    class Error(val message: String) : PaymentLogState()
    class Success(val items: List<PurchaseDetailModel>) : PaymentLogState()
}
