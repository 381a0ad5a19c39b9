package com.elritix.data.network.adapter

import com.elritix.data.network.model.CloudBookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * A cloud bookshelf entry: an object that holds "items" (the books inside it) is a folder,
 * CloudBookShelfFolderModel; any other object is a book, CloudBookShelfModel. Each is read and
 * written by its own adapter: the checked-in one, else (CloudBookShelfModel has none) kotlin-reflect's.
 */
class CloudBookModelJsonAdapter(base: Moshi) : JsonAdapter<CloudBookModel>() {
    private val moshi: Moshi = base.newBuilder().add(KotlinJsonAdapterFactory()).build()

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val bookAdapter: JsonAdapter<CloudBookShelfModel> = moshi.adapter(CloudBookShelfModel::class.java)

    private val folderAdapter: JsonAdapter<CloudBookShelfFolderModel> =
        moshi.adapter(CloudBookShelfFolderModel::class.java)

    override fun toString(): String = "JsonAdapter(CloudBookModel)"

    override fun fromJson(reader: JsonReader): CloudBookModel? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // Looks ahead without consuming: the entry is read once, by the adapter of its kind.
        val isFolder = reader.peekJson().use { peek ->
            peek.beginObject()
            var found = false
            while (!found && peek.hasNext()) {
                if (peek.selectName(options) == 0) {
                    found = true
                } else {
                    peek.skipName()
                    peek.skipValue()
                }
            }
            found
        }
        return if (isFolder) folderAdapter.fromJson(reader) else bookAdapter.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: CloudBookModel?) {
        when (value) {
            null -> writer.nullValue()
            is CloudBookShelfFolderModel -> folderAdapter.toJson(writer, value)
            is CloudBookShelfModel -> bookAdapter.toJson(writer, value)
            else -> throw IllegalArgumentException("Unknown CloudBookModel: ${value.javaClass}")
        }
    }
}
