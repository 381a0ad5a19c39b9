/*
 * Serializes a shelf list taken from the second element of a pair into a JSON body and posts it
 * through the repository's remote. The mode selects between a stream that maps the response and
 * one that only signals completion. Callers receive Any, so they must cast to the type their mode
 * produces.
 */
package com.elritix.data

import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.elritix.data.network.request.ShelfSyncItem as RequestBookShelfListModel

/**
 * Uploads the local shelf list from the pair's second element.
 * Mode 0 maps the response; any other mode only completes.
 */
class BookShelfSyncMapper(
    val remoteSource: BookShelfRepository,
    val fullSync: Boolean,
    val mode: Int
) : (Pair<*, *>) -> Any {
    override fun invoke(remoteBooks: Pair<*, *>): Any {
        return when (mode) {
            0 -> {
                // The cast checks only that the value is a List; an element of another type fails
                // later, while the adapter serializes it.
                @Suppress("UNCHECKED_CAST")
                val local = remoteBooks.second as List<RequestBookShelfListModel>
                // This branch differs from the other in the second argument (0 rather than 1) and
                // in passing null explicitly as the fifth.
                val model = BookShelfSyncListModel(fullSync, 0, 2, local, null)
                val baseMoshi = Moshi.Builder().build()
                val adapter = RequestBookShelfListModelJsonAdapter(baseMoshi)
                // Registering the item adapter for the element class lets the list adapter
                // serialize each entry with it; both Moshi instances are rebuilt on every call.
                val moshi = Moshi.Builder().add(RequestBookShelfListModel::class.java, adapter).build()
                val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                val single = remoteSource.coreStore.getRemote().syncBookshelf(body)
                // Kind 4 reads the response as the cloud shelf list.
                val mapper = BookshelfSyncFunction(remoteSource, 4)
                // Each response the call emits goes through BookshelfSyncFunction before reaching
                // the subscriber.
                single.map { mapper(it) }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val local = remoteBooks.second as List<RequestBookShelfListModel>
                // Any non-zero mode calls syncBookshelf and discards the response, yielding a
                // completion only.
                val model = BookShelfSyncListModel(fullSync, 1, 2, local)
                val baseMoshi = Moshi.Builder().build()
                val adapter = RequestBookShelfListModelJsonAdapter(baseMoshi)
                val moshi = Moshi.Builder().add(RequestBookShelfListModel::class.java, adapter).build()
                val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                remoteSource.coreStore.getRemote().syncBookshelf(body).ignoreElement()
            }
        }
    }
}
