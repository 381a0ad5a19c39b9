/*
 * Reads every shelf sync entry as a book through one kotlin-reflect adapter. It writes only book
 * entries and fails on any other ShelfSyncItem type, so reading and writing are not symmetric for
 * other types.
 */
package com.elritix.data.network.adapter

import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.ShelfSyncItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * An entry of a bookshelf sync request (RequestBookShelfListModel, a ShelfSyncItem): each entry is
 * a book, BookShelfSyncBookModel, read and written by kotlin-reflect's adapter.
 */
class RequestBookShelfListModelJsonAdapter(base: Moshi) : JsonAdapter<ShelfSyncItem>() {
    /**
     * Built from a copy of the given Moshi with the reflect factory added, so the caller's
     * instance keeps its own factories.
     */
    private val bookAdapter: JsonAdapter<BookShelfSyncBookModel> =
        base.newBuilder().add(KotlinJsonAdapterFactory()).build().adapter(BookShelfSyncBookModel::class.java)

    override fun toString(): String = "JsonAdapter(RequestBookShelfListModel)"

    /**
     * There is no look-ahead or type check when reading; any entry is parsed as
     * BookShelfSyncBookModel.
     */
    override fun fromJson(reader: JsonReader): ShelfSyncItem? = bookAdapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: ShelfSyncItem?) {
        when (value) {
            // A null entry is written as JSON null instead of throwing.
            null -> writer.nullValue()
            is BookShelfSyncBookModel -> bookAdapter.toJson(writer, value)
            else -> throw IllegalArgumentException("Unknown RequestBookShelfListModel: ${value.javaClass}")
        }
    }
}
