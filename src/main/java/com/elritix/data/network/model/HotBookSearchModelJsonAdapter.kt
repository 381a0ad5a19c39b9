/*
 * Converts HotBookSearchModel to and from JSON with the keys books and pos_id. Neither property
 * has a default, so fromJson keeps both in nullable locals and skips unknown keys. After the
 * object ends, it constructs the model directly and fails if either key was absent or held null.
 * No reflection or mask is needed.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HotBookSearchModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<HotBookSearchModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("books", "pos_id")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            BookModel::class.java
        ), emptySet(), "books"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "posId")

    override fun fromJson(reader: JsonReader): HotBookSearchModel {
        reader.beginObject()
        var books: List<BookModel>? = null
        // The boxed Int? lets a missing pos_id be told apart from a value of 0.
        var posId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for books fails here with unexpectedNull, whereas an omitted key
                    // fails later with missingProperty.
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "books",
                        "books",
                        reader
                    )
                }
                1 -> {
                    posId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "posId",
                        "pos_id",
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // Example: {"books": []} leaves posId null, so construction throws a missing-property
        // error naming posId and pos_id.
        return HotBookSearchModel(
            books = books ?: throw Util.missingProperty(
                "books",
                "books",
                reader
            ),
            posId = posId ?: throw Util.missingProperty("posId", "pos_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HotBookSearchModel?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value_.books)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.posId)
        writer.endObject()
    }

    /**
     * The capacity of 40 is the 21 + 18 + 1 characters appended.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HotBookSearchModel").append(')')
    }
}
