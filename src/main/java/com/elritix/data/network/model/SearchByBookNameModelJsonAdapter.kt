/*
 * Reads and writes SearchByBookNameModel as a four-key JSON object. fromJson records in a bit mask
 * which keys appeared. It uses the primary constructor only when all four appeared; otherwise it
 * uses the reflective defaults constructor, so absent keys take the class defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchByBookNameModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("offset", "limit", "book_name", "section")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "offset")
    /**
     * Uses the boxed Int type, so a JSON null is accepted for limit and section and is stored as
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchByBookNameModel)"

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        // offset starts at 0 because, on the reflective path, it is unboxed into a primitive int
        // parameter even when the key is absent.
        var offset: Int? = 0
        var limit: Int? = null
        var bookName: String? = null
        var section: Int? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    offset = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // An explicit null clears the bit just as a value does. So "book_name": null
                    // gives bookName null, while an absent key gives the default empty string.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()

        // 0xfffffff0 means all four low bits were cleared. For example, {"offset": 5} leaves the
        // mask at 0xfffffffe, so the defaults constructor builds offset 5, limit null, bookName ""
        // and section null.
        return if (mask == 0xfffffff0.toInt()) {
            SearchByBookNameModel(
                offset = offset as Int,
                limit = limit,
                bookName = bookName,
                section = section
            )
        } else {
            // The parameter list is offset as a primitive int, the three nullable properties as
            // boxed or reference types, the mask as a primitive int, and then the marker, which
            // receives null.
            @Suppress("UNCHECKED_CAST")
            (constructorRef
                ?: SearchByBookNameModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }).newInstance(
                offset,
                limit,
                bookName,
                section,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SearchByBookNameModel?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        // Null properties are handed to the writer as null; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value.bookName)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.endObject()
    }
}
