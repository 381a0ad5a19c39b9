/*
 * Converts BookListIdModel to and from a JSON object with the single key sd_id, read and written
 * through Moshi's Int adapter. Reading tracks in a bit mask whether sd_id appeared. When it did,
 * the plain constructor is used; otherwise a cached reflective lookup of the default-argument
 * constructor lets bookListId take its declared default of 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
class BookListIdModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookListIdModel>() {

    private val options: JsonReader.Options = JsonReader.Options
        .of("sd_id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookListId")

    @Volatile
    private var constructorRef: Constructor<BookListIdModel>? = null

    override fun fromJson(reader: JsonReader): BookListIdModel {
        // The 0 here only fills the slot; when sd_id is absent the mask, not this value, decides
        // what the constructor uses.
        var bookListId: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookListId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bookListId", "sd_id", reader
                    )
                    // Clearing bit 0 turns -1 into -2, the value checked after the loop.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) BookListIdModel(
            bookListId as Int
        ) else {
            // Properties that were not read take their defaults through the synthetic constructor
            val localConstructor: Constructor<BookListIdModel> = this.constructorRef
                    ?: BookListIdModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                    bookListId, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookListIdModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sd_id")
        intAdapter.toJson(writer, value_.bookListId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "BookListIdModel" + ")"
    }
}
