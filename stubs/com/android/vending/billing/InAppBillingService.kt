// Stand-in for the Play Store's in-app billing service (the store app is not on this machine), which the served
// billing library 7.1.1 binds (action com.android.vending.billing.InAppBillingService.BIND, package
// com.android.vending) and calls through the AIDL interface com.android.vending.billing.IInAppBillingService.
// A plain Binder that answers as the store does on a device whose account owns nothing and where none of the
// app's products are listed: billing is supported, a product query finds none, a purchases query finds none and
// a buy request is refused (ITEM_UNAVAILABLE), so no purchase ever starts and nothing is paid. Only the
// transactions the library sends for these are answered.
package com.android.vending.billing

import android.os.Binder
import android.os.Bundle
import android.os.Parcel

class InAppBillingService : Binder() {
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        val answer = when (code) {
            IS_BILLING_SUPPORTED, IS_BILLING_SUPPORTED_EXTRA_PARAMS -> null
            GET_SKU_DETAILS, GET_SKU_DETAILS_EXTRA_PARAMS -> Bundle().apply {
                putInt(RESPONSE_CODE, OK)
                putStringArrayList("DETAILS_LIST", ArrayList())
            }
            GET_PURCHASES, GET_PURCHASES_EXTRA_PARAMS -> Bundle().apply {
                putInt(RESPONSE_CODE, OK)
                for (list in listOf("INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST")) {
                    putStringArrayList(list, ArrayList())
                }
            }
            GET_BUY_INTENT, GET_BUY_INTENT_EXTRA_PARAMS -> Bundle().apply { putInt(RESPONSE_CODE, ITEM_UNAVAILABLE) }
            else -> return super.onTransact(code, data, reply, flags)
        }
        data.enforceInterface(DESCRIPTOR)
        reply!!.writeNoException()
        if (answer == null) {
            // isBillingSupported answers a bare response code, for every API version and product type.
            reply.writeInt(OK)
        } else {
            reply.writeInt(1)
            answer.writeToParcel(reply, 0)
        }
        return true
    }

    companion object {
        const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        const val BIND = "com.android.vending.billing.InAppBillingService.BIND"
        const val IS_BILLING_SUPPORTED = 1
        const val GET_SKU_DETAILS = 2
        const val GET_BUY_INTENT = 3
        const val GET_PURCHASES = 4
        const val GET_BUY_INTENT_EXTRA_PARAMS = 8
        const val IS_BILLING_SUPPORTED_EXTRA_PARAMS = 10
        const val GET_PURCHASES_EXTRA_PARAMS = 11
        const val GET_SKU_DETAILS_EXTRA_PARAMS = 901
        const val RESPONSE_CODE = "RESPONSE_CODE"
        const val OK = 0
        const val ITEM_UNAVAILABLE = 4
    }
}
