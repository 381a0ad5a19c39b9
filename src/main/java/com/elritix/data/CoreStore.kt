package com.elritix.data

import adapter.FunctionAdapter
import android.content.Context
import cache.DataStore
import com.elritix.data.database.AppDatabase
import common.EventTrigger
import common.RxHelper
import app.model.User
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import preferences.PreferenceClient
import source.ApiClient
import source.PreferenceStore
import app.adapter.DatabaseHolder
import io.reactivex.internal.functions.ObjectHelper

/**
 * Holds session state (token, user, VIP level, balance) and keeps it in step with the database and
 * app events. All subscriptions are held in disposables.
 */
open class CoreStore(context: Context, apiClient: ApiClient) {

    val preferences: PreferenceStore = PreferenceStore(PreferenceClient(context))
    val dataStore = DataStore(DatabaseHolder(context, 29), 0.toByte())

    val apiService = okhttp3.r_2(apiClient)

    var token: String? = null
    var userInfo: User? = null

    val disposables = CompositeDisposable()

    var vipLevel = 0

    var loggedIn = false

    init {
        // Keeps the cached user state in sync with the stored user.
        val userFlowable = dataStore.observeUser()
        val onUser = RxFunctionWrapper(CoreStoreHandler(this, 0), 17)
        val emptyConsumer = io.reactivex.internal.functions.b_2.d
        val emptyAction = io.reactivex.internal.functions.b_2.c
        val doOnUser = userFlowable.doOnNext(onUser)
        val userDisposable = io.reactivex.internal.operators.flowable.z_2(doOnUser).e()
        // A logout event clears the whole session through the type-1 handler.
        disposables.addAll(RxHelper.subscribeEvent(CoreStoreHandler(this, 1)), userDisposable)

        // Reloads the balance whenever a refresh is triggered.
        val refreshBalance = EventTrigger.observe("refresh_balance", CoreStoreCallback(this, 1))
        val refreshMapper = RxFunctionWrapper(DataMappers(4), 19)
        val mappedRefresh = io.reactivex.internal.operators.flowable.d0_2(refreshBalance, refreshMapper, 2)
        val unit = TimeUnit.SECONDS
        val scheduler = wp.e_2.b
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        val timedRefresh = io.reactivex.internal.operators.flowable.o0_2(mappedRefresh, scheduler)
        val balanceLoader = FunctionAdapter(CoreStoreHandler(this, 3), 18)
        io.reactivex.internal.functions.b_2.c(Int.MAX_VALUE, "maxConcurrency")
        // Each refresh_balance event starts a balance reload through the type-3 handler.
        disposables.add(io.reactivex.internal.operators.flowable.t_2(timedRefresh, balanceLoader, 1).d())

        val vipInfo = EventTrigger.observe("user_detail_vip_info", CoreStoreCallback(this, 0))
        val onVipInfo = RxFunctionWrapper(CoreStoreHandler(this, 2), 18)
        // user_detail_vip_info events set loggedIn through the type-2 handler.
        disposables.add(vipInfo.doOnNext(onVipInfo).subscribe())
    }

    /**
     * Resets memory state and sets the API token to an empty string. It also deletes the stored
     * users, so the user observer no longer has a row to sync from.
     */
    fun clear() {
        vipLevel = 0
        userInfo = null
        token = null
        apiService.j("")
        ((dataStore.databaseHolder as DatabaseHolder).database as AppDatabase).userDao().clear()
        loggedIn = false
    }

    /**
     * Returns 0 while no user is loaded.
     */
    fun getBalance(): Int {
            return userInfo?.balance
                ?: 0


    }


    /**
     * Fires nothing without a loaded user, so no balance request is made while logged out.
     */
    fun refreshBalance() {
        if (userInfo != null) {
            EventTrigger.trigger("refresh_balance")
        }
    }
}
