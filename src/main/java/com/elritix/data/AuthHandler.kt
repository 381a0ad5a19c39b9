package com.elritix.data

import com.elritix.data.network.model.AuthModel
import io.reactivex.Completable
import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Types 0, 1, 3 and 7 return a Completable that migrates user data and then saves the login. The
 * other types save the signed-in user's row (with its token and login type) and return Unit.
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
                return this.repository.migrateUserData(0, loginModel.user.id, loginModel.user.token).andThen(saveLogin(loginModel))
            }
            1 -> {
                return this.repository.migrateUserData(0, loginModel.user.id, loginModel.user.token).andThen(saveLogin(loginModel))
            }
            2 -> {
                // Each of types 2, 4, 5, 6 and the default passes a different login type (3, 2,
                // 0, 6, 4) when it builds the user's row.
                repository.coreStore.database.userDao().insert(com.facebook.appevents.i_2.X(loginModel, 3))
            }
            3 -> {
                return this.repository.migrateUserData(0, loginModel.user.id, loginModel.user.token).andThen(saveLogin(loginModel))
            }
            4 -> {
                repository.coreStore.database.userDao().insert(com.facebook.appevents.i_2.X(loginModel, 2))
            }
            5 -> {
                repository.coreStore.database.userDao().insert(com.facebook.appevents.i_2.X(loginModel, 0))
            }
            6 -> {
                repository.coreStore.database.userDao().insert(com.facebook.appevents.i_2.X(loginModel, 6))
            }
            7 -> {
                return this.repository.migrateUserData(0, loginModel.user.id, loginModel.user.token).andThen(saveLogin(loginModel))
            }
            else -> {
                this.repository.coreStore.database.userDao().insert(com.facebook.appevents.i_2.X(loginModel, 4))
            }
        }
        return Unit
    }

    /** Saves the signed-in user's row once the migration is done; the login type is this handler's type. */
    private fun saveLogin(loginModel: AuthModel): Completable =
        Completable.fromAction { repository.coreStore.database.userDao().insert(com.facebook.appevents.i_2.X(loginModel, type)) }
}
