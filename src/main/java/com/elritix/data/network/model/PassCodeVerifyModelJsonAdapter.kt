/*
 * Maps JSON objects with keys book_id, deep_link and kol_id to PassCodeVerifyModel and back.
 * fromJson reads each recognised key into a nullable local, throws when a key is present but holds
 * JSON null, and skips unknown keys. It then builds a default model and overwrites only the fields
 * that were read. toJson always writes all three keys in that order, and one int adapter serves
 * both bookId and kolId.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
class PassCodeVerifyModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PassCodeVerifyModel>() {

    /**
     * Positions in this list are the indices that selectName returns, so the when branches 0, 1
     * and 2 must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "deep_link", "kol_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "bookId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "deepLink"
    )

    override fun fromJson(reader: JsonReader): PassCodeVerifyModel {
        var bookId: Int? = null
        var deepLink: String? = null
        var kolId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                }
                1 -> {
                    deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deepLink",
                        "deep_link",
                        reader
                    )
                }
                2 -> {
                    kolId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "kolId",
                        "kol_id",
                        reader
                    )
                }
                -1 -> {
                    // Unrecognised names come back as -1; skipping both the name and its value,
                    // nested content included, keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields keep the model's own defaults
        val result = PassCodeVerifyModel()
        // This needs settable properties on the model; for example, JSON holding only book_id set
        // to 7 yields bookId 7 with the model's defaults for deepLink and kolId.
        result.bookId = bookId ?: result.bookId
        result.deepLink = deepLink ?: result.deepLink
        result.kolId = kolId ?: result.kolId
        return result
    }

    override fun toJson(writer: JsonWriter, value: PassCodeVerifyModel?) {
        // A null model is rejected here rather than written out as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.name("kol_id")
        intAdapter.toJson(writer, value.kolId)
        writer.endObject()
    }

    /**
     * The capacity 41 equals the length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(PassCodeVerifyModel)") }
}
