/*
 * Converts each value it receives to a domain model and passes that to the callback.
 */
package com.elritix.data.transform

import com.common.utils.toDomainModel
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.model.SearchErrorResponse
import io.reactivex.functions.Consumer
class LoginExpiredConsumer<T>(private val callback: (SearchErrorResponse) -> Unit) : Consumer<T> {
    override fun accept(t: T) {

        // A value that is not a MessageModel makes the cast throw.
        @Suppress("UNCHECKED_CAST")
        val data = t as MessageModel

        callback(data.toDomainModel())
    }
}
