package com.elritix.data

import adapter.FunctionAdapter
import com.elritix.data.network.model.BalanceModel
import domain.LogoutEvent
import domain.UserVipOwnerModel
import app.book.UserEntity
import fallback.ValueFallback
import io.reactivex.Single
import mapper.ValueMapper
import app.api2.ApiService
import kotlin.Unit
import kotlin.jvm.functions.Function1

 /**
  * One callback class whose type picks its job: 0 user sync, 1 logout, 2 VIP info, 3 and 5 balance
  * reload, 4 and any other type write the balance.
  */
 class CoreStoreHandler : Function1<Any?, Any?> {
    private val coreStore: CoreStore
    private val type: Int

    constructor(coreStore: CoreStore, type: Int) {
        this.coreStore = coreStore
        this.type = type
    }

    override fun invoke(p1: Any?): Any? {
        when (this.type) {
            0 -> {
                val model = p1 as UserEntity
                this.coreStore.token = model.token
                // A null token is sent to the API service as an empty string.
                this.coreStore.apiService.j(model.token ?: "")
                this.coreStore.userInfo = com.facebook.appevents.i_2.S(model)
                this.coreStore.vipLevel = model.vipLevel
                val vipEnd = model.vipState == 9 && model.vipExpiredTime < System.currentTimeMillis() / 1000
                // regTime is in seconds. A user who registered more than seven days ago (604800 s)
                // loses the new-user flag; this branch only clears it.
                if (model.regTime < (System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000) / 1000) {
                    coreStore.preferences.putBoolean(
                        "is_new_user",
                        false
                    )
                }
                return Unit
            }
            1 -> {
                val model2 = p1 as LogoutEvent
                this.coreStore.clear()
                return Unit
            }
            2 -> {
                val model3 = p1 as UserVipOwnerModel
                val removeAutoRenewing = model3.autoRenewing

                model3.toString()

                if (model3.autoRenewing){
                    model3.skuId
                }

                this.coreStore.loggedIn = model3.isVip
                return Unit
            }
            3 -> {
                // Reloads the balance when a refresh is requested.
                val store = coreStore
                val balance: Single<BalanceModel> = (store.apiService.b as ApiService).getBalance()
                // Balance results go to a type-4 handler, which writes the coin, diamond and jewel
                // counts to the data store.
                val onBalance = FunctionAdapter(CoreStoreHandler(store, 4), 19)
                val withBalance = balance.doOnSuccess(onBalance)
                val toTrigger = FunctionAdapter(ValueMapper(p1, 1), 20)
                val mapped = withBalance.map(toTrigger)
                return mapped.onErrorReturn(ValueFallback(p1, 3))
            }
            4 -> {
                val model4 = p1 as BalanceModel
                this.coreStore.dataStore.updateBalance(model4.coinNumber, model4.diamondNumber, model4.jewelNumber)
                return Unit
            }
            5 -> {
                // Same chain as type 3, but with a type-6 handler and other adapter ids. Type 6
                // falls to the else branch, which writes the balance the way type 4 does.
                val store = coreStore
                val balance: Single<BalanceModel> = (store.apiService.b as ApiService).getBalance()
                val onBalance = FunctionAdapter(CoreStoreHandler(store, 6), 16)
                val withBalance = balance.doOnSuccess(onBalance)
                val toTrigger = FunctionAdapter(ValueMapper(p1, 0), 17)
                val mapped = withBalance.map(toTrigger)
                return mapped.onErrorReturn(ValueFallback(p1, 2))
            }
            else -> {
                // Every type above 5, including 6, lands here; a non-BalanceModel input throws
                // ClassCastException.
                val model5 = p1 as BalanceModel
                this.coreStore.dataStore.updateBalance(
                    model5.coinNumber,
                    model5.diamondNumber,
                    model5.jewelNumber
                )
            }
        }
        return Unit
    }
}
