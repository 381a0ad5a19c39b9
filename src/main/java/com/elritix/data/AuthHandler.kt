package com.elritix.data

import com.elritix.data.network.model.AuthModel
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Types 0, 1, 3 and 7 return a Completable that migrates user data. The other types write a VIP
 * owner record and return Unit.
 */
class AuthHandler : Function1<Any?, Any?>{

    private val repository:UserRepository
    private val type: Int

    constructor(repository: UserRepository, type: Int) {
        this.repository = repository
        this.type = type
    }

    override fun invoke(p1: Any?): Any? {
        // Every type casts p1 to AuthModel, so any other input throws ClassCastException.
        val loginModel = p1 as AuthModel
        when (this.type) {
            0 -> {
                // migrateUserData with type 0 hits its else branch and returns an already
                // completed Completable.
                return io.reactivex.internal.operators.completable.g_2(this.repository.migrateUserData(0, loginModel.user.uid, loginModel.nick), androidx.work.impl.utils.g_2(loginModel, 7))
            }
            1 -> {
                return io.reactivex.internal.operators.completable.g_2(this.repository.migrateUserData(0, loginModel.user.uid, loginModel.nick), androidx.work.impl.utils.g_2(loginModel, 7))
            }
            2 -> {
                // Each of types 2, 4, 5, 6 and the default passes a different second number (3, 2,
                // 0, 6, 4) when it builds the VIP owner record.
                repository.coreStore.dataStore.updateVipOwner(com.facebook.appevents.i_2.X(loginModel, 3))
            }
            3 -> {
                return io.reactivex.internal.operators.completable.g_2(repository.migrateUserData(0, loginModel.user.uid, loginModel.nick), androidx.work.impl.utils.g_2(loginModel, 7))
            }
            4 -> {
                repository.coreStore.dataStore.updateVipOwner(com.facebook.appevents.i_2.X(loginModel, 2))
            }
            5 -> {
                repository.coreStore.dataStore.updateVipOwner(com.facebook.appevents.i_2.X(loginModel, 0))
            }
            6 -> {
                repository.coreStore.dataStore.updateVipOwner(com.facebook.appevents.i_2.X(loginModel, 6))
            }
            7 -> {
                return io.reactivex.internal.operators.completable.g_2(this.repository.migrateUserData(0, loginModel.user.uid, loginModel.nick), androidx.work.impl.utils.g_2(loginModel, 7))
            }
            else -> {
                this.repository.coreStore.dataStore.updateVipOwner(com.facebook.appevents.i_2.X(loginModel, 4))
            }
        }
        return Unit
    }
}
