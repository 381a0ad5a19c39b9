package com.elritix.data

import androidx.fragment.app.u0_2
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.ComplaintChapterModel
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import app.api2.ApiService
import app.core3.ErrorHandler
import transform.ComposeTransformer

class ModerationRepository(
    coreStore: CoreStore,
    mode: Int
) {
    val coreStore: CoreStore

    init {
        // Both branches assign the same coreStore.
        when (mode) {
            1 -> {
                this.coreStore = coreStore
                TimeUnit.HOURS.toMillis(6L)
            }
            else -> this.coreStore = coreStore
        }
    }

    fun blockUser(blockUserId: String): Single<*> {
        val request: Single<MessageModel> = (coreStore.remote.b as ApiService).blockUser(blockUserId)
        // Maps the response first, then applies the shared compose transformer.
        // getComplaintChapters builds the same chain with mapper 22.
        val mapped = request.map(MapperFunction(ModelMapper(23), 23))
        ErrorHandler.defaultHandler
        val scope = u0_2.u(mapped, "it")
        return u0_2.e(mapped, ComposeTransformer(scope, 16), "compose(...)")
    }

    fun getComplaintChapters(bookId: Int, chapterId: Int): Single<*> {
        val request: Single<ComplaintChapterModel> =
            (coreStore.remote.b as ApiService).getComplaintChapters(bookId, chapterId)
        val mapped = request.map(MapperFunction(ModelMapper(22), 22))
        ErrorHandler.defaultHandler
        val scope = u0_2.u(mapped, "it")
        return u0_2.e(mapped, ComposeTransformer(scope, 16), "compose(...)")
    }
}
