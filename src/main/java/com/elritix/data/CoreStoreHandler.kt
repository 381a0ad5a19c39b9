package com.elritix.data

import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.UserVipOwnerModel
import app.book.UserEntity
import io.reactivex.Single
import kotlin.Unit
import kotlin.jvm.functions.Function1

 /**
  * One callback class whose type picks its job: 0 user sync, 2 VIP info, 3 and 5 balance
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
                this.coreStore.userInfo = model.toDomain()
                this.coreStore.vipLevel = model.vipLevel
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
            2 -> {
                val model3 = p1 as UserVipOwnerModel
                this.coreStore.loggedIn = model3.opening
                return Unit
            }
            3, 5 -> {
                // Reloads the balance when a refresh is requested. Balance results go to a type-4
                // handler, which writes the counts to the stored user; a failed load emits the
                // trigger all the same.
                val store = coreStore
                val onBalance = CoreStoreHandler(store, 4)
                return store.getRemote().getBalance()
                    .doOnSuccess { onBalance.invoke(it) }
                    .map { p1 as Any }
                    .onErrorReturnItem(p1 as Any)
            }
            else -> {
                // Every type above 3 lands here; a non-BalanceModel input throws
                // ClassCastException.
                val model5 = p1 as BalanceModel
                this.coreStore.updateBalance(model5.coin, model5.premium)
            }
        }
        return Unit
    }
}
