package com.elritix.data

import app.model.Message
import app.model.User
import com.elritix.data.network.model.AuthUuidModel
import com.facebook.appevents.l_2
import com.elritix.data.network.model.MessageModel
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Single

class UserRepository(
    val coreStore: CoreStore
) {

    /**
     * Sends an email code. The reply is mapped to a Message and its errors resolved.
     */
    fun sendEmailCode(email: String, type: String): Single<Message> {
        val messages: Single<MessageModel> = coreStore.getRemote().sendEmail(
            email, type
        )
        val mapped = messages.map { Message(it.code, it.desc, it.message) }
        return mapped.onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
    }

    /** Checks the code sent to an email (v1/user.check_emailcode); the reply as a Message. */
    fun checkEmailCode(email: String, type: String, code: String): Single<Message> =
        coreStore.getRemote().checkEmailCode(email, type, code).map { Message(it.code, it.desc, it.message) }
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }

    /** Makes a checked email the user's (v1/user.set_email); the reply as a Message. */
    fun setEmail(email: String, code: String): Single<Message> =
        coreStore.getRemote().setEmail(email, code).map { Message(it.code, it.desc, it.message) }
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }

    /** Sets the password of an email account with its code (v1/user.email_set_pass). */
    fun setEmailPassword(email: String, password: String, code: String, type: String): Single<com.elritix.data.network.model.AuthModel> =
        coreStore.getRemote().setEmailPassword(email, password, code, type)
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }


    /**
     * Type 1 syncs cost data, type 2 syncs FM book data, and any other type completes at once. In
     * both sync types the API token is switched to migrationUserId before the request.
     */
    fun migrateUserData(type: Int, userId: Int, migrationUserId: String?): Completable {

        return when (type) {
            1 -> {
                coreStore.let { store ->
                    store.apiService.j(migrationUserId.orEmpty())

                    // The flag defaults to true, so migration runs for a user until this per-user
                    // key is stored as false.
                    if (coreStore.preferences.getBoolean("save_user_migrationData:$userId", true)) {
                        val costData: Single<MessageModel> = store.getRemote().syncCostData()
                        val withHandler = costData.doOnSuccess {
                            coreStore.preferences.putBoolean("save_user_migrationData:$userId", false)
                        }
                        Completable.fromSingle(withHandler)
                    } else {
                        Completable.complete()
                    }

                }
            }

            2 -> {
                coreStore.let { store ->
                    store.apiService.j(migrationUserId.orEmpty())

                    // Uses a separate per-user key from the cost-data flag, so each kind of
                    // migration can be turned off on its own.
                    if (coreStore.preferences.getBoolean("save_user_migrationData_FM:$userId", true)) {
                        val bookData: Single<MessageModel> = store.getRemote().syncFmBookData()
                        // A stored reply turns this user's FM book migration off.
                        val withHandler = bookData.doOnSuccess {
                            coreStore.preferences.putBoolean("save_user_migrationData_FM:$userId", false)
                        }
                        Completable.fromSingle(withHandler)
                    } else {
                        Completable.complete()
                    }
                }
            }

            else -> Completable.complete()
        }
    }

    /**
     * Guest sign-in by device: the server registers the device (or signs it in again) and the
     * user's row, with its token, is saved as the signed-in one (login type 0).
     */
    fun authUuid(deviceId: String, timestamp: Long, authToken: String): Single<User> {
        return coreStore.getRemote().autoRegister(AuthUuidModel(deviceId, timestamp, authToken))
            .doOnSuccess { AuthHandler(this, 5).invoke(it) }
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
            .map { l_2.b0(it.user) }
    }

    /** When this device last registered as a guest (seconds). */
    fun saveAutoRegisterTime() {
        coreStore.preferences.putLong("auto_register_time", System.currentTimeMillis() / 1000)
    }

    /**
     * Sign-in with a Google, Facebook or LINE token (v1/user.sns, with the parameters the account
     * binding sends): the guest's data moves over and the user's row, with its token, is saved as
     * the signed-in one (AuthHandler [type]). True when the account was made by this sign-in.
     */
    fun loginBySns(platform: String, token: String, isIdToken: Boolean, type: Int): Single<Boolean> {
        val params = mutableMapOf("sns_platform" to platform)
        if (platform == "google") {
            params[if (isIdToken) "id_token" else "code"] = token
        } else {
            params["access_token"] = token
        }
        return coreStore.getRemote().loginBySns(params)
            .onErrorResumeNext { e: Throwable -> Single.error(ExceptionTransform.resolveError(e)) }
            .flatMap { (AuthHandler(this, type).invoke(it) as Completable).andThen(Single.just(it.user.firstLogin)) }
    }
}
