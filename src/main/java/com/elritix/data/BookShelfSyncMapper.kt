package com.elritix.data

import app.api2.ApiService
import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import request.RequestBookShelfListModel

/**
 * Uploads the local shelf list from the pair's second element.
 * Mode 0 maps the response; any other mode only completes.
 */
class BookShelfSyncMapper(
    val remoteSource: BookShelfRepository,
    val fullSync: Boolean,
    val mode: Int
) : (Pair<*, *>) -> Any {
    /**
     * Only the pair's second element is read. The unchecked cast checks just that it is a List; an
     * element of another type fails later, during JSON serialization.
     */
    override fun invoke(remoteBooks: Pair<*, *>): Any {
        return when (mode) {
            0 -> {
                val folderService = remoteSource.coreStore.folderService
                @Suppress("UNCHECKED_CAST")
                val local = remoteBooks.second as List<RequestBookShelfListModel>
                // Mode 0 sends 0 as the second field and an explicit trailing null; the other
                // branch sends 1 and omits that argument.
                val model = BookShelfSyncListModel(fullSync, 0, 2, local, null)
                val baseMoshi = Moshi.Builder().build()
                val adapter = RequestBookShelfListModelJsonAdapter(baseMoshi)
                // Registering the adapter makes each list element serialize through
                // RequestBookShelfListModelJsonAdapter.
                val moshi = Moshi.Builder().add(RequestBookShelfListModel::class.java, adapter).build()
                val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                val single = (folderService.b as ApiService).syncBookshelf(body)
                // Kind 0 makes the wrapper call BookshelfSyncFunction on the response.
                val mapper = SwitchingFunctionWrapper(BookshelfSyncFunction(remoteSource, 4), 0)
                single.map(mapper)
            }

            else -> {
                val folderService = remoteSource.coreStore.folderService
                @Suppress("UNCHECKED_CAST")
                val local = remoteBooks.second as List<RequestBookShelfListModel>
                // Any non-zero mode calls syncBookShelf and discards the response, yielding a
                // completion only.
                val model = BookShelfSyncListModel(fullSync, 1, 2, local)
                val baseMoshi = Moshi.Builder().build()
                val adapter = RequestBookShelfListModelJsonAdapter(baseMoshi)
                val moshi = Moshi.Builder().add(RequestBookShelfListModel::class.java, adapter).build()
                val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(model)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                (folderService.b as ApiService).syncBookShelf(body).ignoreElement()
            }
        }
    }
}
