package com.elritix.data

import androidx.fragment.app.u0_2
import com.briveto.app.view.actiondialog.viewmodel.MessageMapper
import com.elritix.data.network.model.MessageModel
import common.RxHelper
import io.reactivex.Completable
import io.reactivex.Single
import app.api2.ApiService
import transform.ComposeTransformer

class UserRepository(
    val coreStore: CoreStore
) {

    /**
     * Sends an email code. The reply is mapped by MessageMapper(4) and then composed with the
     * shared transformer.
     */
    fun sendEmailCode(email: String, type: String): Single<*> {
        val messages: Single<MessageModel> = (coreStore.apiService.b as ApiService).sendEmail(
            email, type
        )
        val mapped = messages.map(com.unity3d.ads.adplayer.a_2(MessageMapper(4), 7))
        val resolver = RxHelper.lazyResolver
        val transformer = u0_2.u(mapped, "it")
        return u0_2.e(mapped, ComposeTransformer(transformer, 16), "compose(...)")
    }


    /**
     * Type 1 syncs cost data, type 2 syncs FM book data, and any other type completes at once. In
     * both sync types the API token is switched to migrationUserId before the request.
     */
    fun migrateUserData(type: Int, userId: Int, migrationUserId: String?): Completable {

        return when (type) {
            1 -> {
                coreStore.let { store ->
                    store.apiService.j(migrationUserId)

                    // The flag defaults to true, so migration runs for a user until this per-user
                    // key is stored as false.
                    if (coreStore.preferences.getBoolean("save_user_migrationData:$userId", true)) {
                        val costData: Single<MessageModel> = (store.apiService.b as ApiService).syncCostData()
                        val handler = com.unity3d.ads.adplayer.a_2(MigrationHandler(this, userId, 1), 12)
                        val withHandler = costData.doOnSuccess(handler)
                        Completable.fromSingle(withHandler)
                    } else {
                        Completable.complete()
                    }

                }
            }

            2 -> {
                coreStore.let { store ->
                    store.apiService.j(migrationUserId)

                    // Uses a separate per-user key from the cost-data flag, so each kind of
                    // migration can be turned off on its own.
                    if (coreStore.preferences.getBoolean("save_user_migrationData_FM:$userId", true)) {
                        val bookData: Single<MessageModel> = (store.apiService.b as ApiService).syncFmBookData()
                        // MigrationHandler type 0 handles the FM book reply; type 1 handles the
                        // cost-data reply.
                        val handler = com.unity3d.ads.adplayer.a_2(MigrationHandler(this, userId, 0), 11)
                        val withHandler = bookData.doOnSuccess(handler)
                        Completable.fromSingle(withHandler)
                    } else {
                        Completable.complete()
                    }
                }
            }

            else -> Completable.complete()
        }
    }

}
